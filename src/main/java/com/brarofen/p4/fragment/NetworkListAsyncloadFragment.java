package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.view.ContentListView;
import com.brarofen.p4.view.FetchMoreFooterView;

import java.util.concurrent.ExecutionException;

/**
 * A paged list of cards: pages come from the subclass's data source through a DataLoader2, the
 * next page is fetched when the list is scrolled to its end, and the list shows its loading, empty
 * and error states as tips.
 */
public abstract class NetworkListAsyncloadFragment<T> extends NetworkAsyncLoadFragment
{
  private ContentListView listView;
  private CardAdapter<T> adapter;
  private CardListAdapter listWrapper;
  private FetchMoreFooterView footerView;
  private DataLoader2<T> loader;
  private View emptyTip;

  protected abstract DataLoader<T> createLoader();

  protected abstract CardAdapter<T> createAdapter();

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_common_listview_card;
  }

  protected int getPageSize()
  {
    return DataLoader2.DEFAULT_PAGE_SIZE;
  }

  protected boolean isLoadMoreEnabled()
  {
    return true;
  }

  /**
   * Runs after the empty state is shown for a first page with no items.
   */
  protected void onNoData()
  {
  }

  public final DataLoader2<T> getLoader()
  {
    if (loader == null)
    {
      loader = new DataLoader2<T>(createLoader(), new ListLoadCallback<T>(this), getPageSize(),
          getPageSize());
    }
    return loader;
  }

  public CardAdapter<T> getAdapter()
  {
    return adapter;
  }

  public ContentListView getContentListView()
  {
    return listView;
  }

  public CardListAdapter getListWrapper()
  {
    return listWrapper;
  }

  public FetchMoreFooterView getFooterView()
  {
    return footerView;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    listView = (ContentListView) contentView.findViewById(R.id.listview);
    // Kept across view re-creation so the loaded pages stay.
    if (adapter == null)
    {
      adapter = createAdapter();
    }
    footerView = FetchMoreFooterView.inflate(listView);
    footerView.hideAll();
    listWrapper = new CardListAdapter(null, null, adapter);
    listWrapper.addFooterView(footerView);
    listView.setAdapter(listWrapper);
    listView.setOnScrollListener(new LoadMoreScrollListener(this));
  }

  @Override
  protected void onPrepareLoading()
  {
    ErrorTipsHelper.hideErrorTips(getContentView());
    hideEmptyTip();
    TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  @Override
  protected void onStartLoading()
  {
    getLoader().load();
  }

  /**
   * Fetches the next page, when paging is on and more pages follow.
   */
  void loadMore()
  {
    if (isLoadMoreEnabled() && getLoader().loadMore())
    {
      footerView.showLoading();
    }
  }

  /**
   * A page came: the first replaces the rows, a later one is appended.
   */
  protected void onLoadSuccess(int offset, int limit, DataLoader.LoadResult<T> result)
  {
    if (getContentView() == null)
    {
      return;
    }
    TipsHelper.hideTips(getContentView(), TipsType.LOADING);
    if (offset == 0)
    {
      adapter.setData(result.items);
    }
    else
    {
      adapter.addData(result.items);
    }
    if (result.hasMore() && isLoadMoreEnabled())
    {
      footerView.hideAll();
    }
    else if (adapter.getCount() > 0)
    {
      footerView.showNoMore();
    }
    else
    {
      footerView.hideAll();
    }
    if (offset == 0 && adapter.getCount() == 0)
    {
      emptyTip = TipsHelper.showEmptyTips(getContentView(), getContentView().getContext()
          .getText(R.string.tips_no_content));
      onNoData();
    }
  }

  private void hideEmptyTip()
  {
    if (emptyTip != null && emptyTip.getParent() != null)
    {
      ((ViewGroup) emptyTip.getParent()).removeView(emptyTip);
    }
    emptyTip = null;
  }

  /**
   * A page failed: with rows already shown only the footer goes; an empty list shows the error
   * state, whose retry loads again from the start.
   */
  protected void onLoadFailed(int offset, ExecutionException exception)
  {
    if (getContentView() == null)
    {
      return;
    }
    TipsHelper.hideTips(getContentView(), TipsType.LOADING);
    footerView.hideAll();
    if (adapter.getCount() == 0)
    {
      ErrorTipsHelper.showErrorTips(getContentView(), new RetryListener(this), exception);
    }
  }
}
