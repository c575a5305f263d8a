/*
 * Loads paged cards into a two-column grid with sticky headers. onInflated builds a DataLoader2
 * from the subclass data source with loadCallback and uses the layout root as the grid. The
 * loading and no-search-result tips go on the grid itself. The grid's state is saved under the
 * same bundle key as the expandable list and read back in onCreate.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.ixvilin.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

public abstract class NetworkStickyGridAsyncloadFragment<M extends BaseModel>
    extends NetworkAsyncLoadFragment {

  protected DataLoader2<M> loader;
  protected DataLoader.BannerCallback<M> loadCallback = new StickyLoadCallback(this);

  /**
   * Package-level helpers act on a given instance; this one clears the pending grid state and
   * always returns null.
   */
  static Parcelable clearListState(NetworkStickyGridAsyncloadFragment fragment,
      Parcelable parcelable) {
    fragment.listState = null;
    return null;
  }

  static void hideLoadingTips(NetworkStickyGridAsyncloadFragment fragment) {
    TipsHelper.hideTips(fragment.gridView, new TipsType[]{TipsType.LOADING});
  }

  static void showEmptyTips(NetworkStickyGridAsyncloadFragment fragment) {
    TipsHelper.showTips(fragment.gridView, TipsType.NO_SEARCH_RESULT);
  }

  static void loadMore(NetworkStickyGridAsyncloadFragment fragment) {
    fragment.loader.loadMore();
  }

  protected abstract DataLoader<M> createDataSource();

  protected abstract CardAdapter<M> createAdapter();

  @Override
  protected int getLayoutResId() {
    return R.layout.aa_common_sticky_gridview_card;
  }

  /**
   * Set only in onInflated, so the tip helpers and onPrepareLoading need the view to be inflated
   * first.
   */
  protected StickyGridHeadersGridView gridView;
  CardAdapter<M> adapter;
  Parcelable listState;
  int retainedCount;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");
    }
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    // The loader is created again on each inflation, paired with the callback made at
    // construction.
    loader = new DataLoader2<M>(createDataSource(), loadCallback);
    gridView = (StickyGridHeadersGridView) rootView;
    gridView.setNumColumns(2);
    adapter = createAdapter();
    gridView.setAdapter(adapter);
    gridView.setOnScrollListener(new StickyScrollListener(this));
  }

  @Override
  protected void onPrepareLoading() {
    TipsHelper.showTips(gridView, TipsType.LOADING);
  }

  @Override
  protected void onStartLoading() {
    loader.load();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The guard skips saving when the grid was never inflated.
    if (outState != null && gridView != null) {
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", gridView.onSaveInstanceState());
    }
    super.onSaveInstanceState(outState);
  }
}
