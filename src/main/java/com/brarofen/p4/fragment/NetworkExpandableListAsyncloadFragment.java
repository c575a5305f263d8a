/*
 * Loads paged data into an expandable list, where each item pairs a group model with its child
 * list. onInflated builds a DataLoader2 from the subclass data source with loadCallback, uses the
 * layout root as the list, and wraps the subclass adapter. onPrepareLoading shows a loading tip
 * and onStartLoading starts the loader. The list's saved state is kept in the bundle and read back
 * in onCreate.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.adapter.ExpandableAdapterWrapper;
import com.brarofen.p4.adapter.ExpandableCardAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.view.ExpandableContentListView;
import com.brarofen.p4.view.FetchMoreFooterView;

import java.util.List;

public abstract class NetworkExpandableListAsyncloadFragment<M extends BaseModel, T extends BaseModel>
    extends NetworkAsyncLoadFragment {

  protected DataLoader2<Pair<M, List<T>>> loader;
  /**
   * Created with the fragment, before loader exists; loader itself is built in onInflated, so
   * onStartLoading must not run before inflation.
   */
  protected DataLoader.BannerCallback<Pair<M, List<T>>> loadCallback =
      new ExpandableLoadCallback(this);

  ExpandableContentListView listView;
  ExpandableCardAdapter<M, T> adapter;
  ExpandableAdapterWrapper expandableAdapter;
  FetchMoreFooterView footerView;
  Parcelable listState;
  int retainedCount;

  /**
   * Package-level helpers act on a given instance; this one clears the pending list state and
   * always returns null.
   */
  static Parcelable clearListState(NetworkExpandableListAsyncloadFragment fragment,
      Parcelable parcelable) {
    fragment.listState = null;
    return null;
  }

  static void hideLoadingTips(NetworkExpandableListAsyncloadFragment fragment) {
    TipsHelper.hideTips(fragment.getView(), new TipsType[]{TipsType.LOADING});
  }

  // No empty-result tips are shown for expandable lists.
  static void showEmptyTips(NetworkExpandableListAsyncloadFragment fragment) {}

  static void loadMore(NetworkExpandableListAsyncloadFragment fragment) {
    fragment.loader.loadMore();
  }

  /**
   * Subclasses return false to leave the list with no group click listener.
   */
  protected boolean isGroupClickEnabled() {
    return true;
  }

  protected final ExpandableListView getListView() {
    return listView;
  }

  protected DataLoader2<Pair<M, List<T>>> createLoader() {
    return new DataLoader2<Pair<M, List<T>>>(createDataSource(), loadCallback);
  }

  protected abstract DataLoader<Pair<M, List<T>>> createDataSource();

  protected abstract ExpandableCardAdapter<M, T> createAdapter();

  @Override
  protected int getLayoutResId() {
    return R.layout.content_expandable_list_view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");
    }
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    loader = createLoader();
    // The layout root must be an ExpandableContentListView, or this cast fails.
    listView = (ExpandableContentListView) rootView;
    adapter = createAdapter();
    // Only the card adapter is passed to the wrapper; the other two arguments are null.
    expandableAdapter = new ExpandableAdapterWrapper(null, null, adapter);
    listView.setAdapter(expandableAdapter);
    footerView = FetchMoreFooterView.create(listView);
    listView.setOnScrollListener(new ExpandableScrollListener(this));
    if (isGroupClickEnabled()) {
      listView.setOnGroupClickListener(new GroupClickListener(this));
    }
  }

  @Override
  protected void onPrepareLoading() {
    TipsHelper.showTips(getView(), TipsType.LOADING);
  }

  @Override
  protected void onStartLoading() {
    loader.load();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The guard skips saving when the fragment was never inflated, since listView is set only in
    // onInflated.
    if (outState != null && listView != null) {
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", listView.onSaveInstanceState());
    }
    super.onSaveInstanceState(outState);
  }
}
