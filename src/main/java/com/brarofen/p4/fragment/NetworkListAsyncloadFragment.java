package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.view.ContentListView;
import com.brarofen.p4.view.FetchMoreFooterView;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A paged list of cards: pages come from the subclass's data source through a DataLoader2, the
 * next page is fetched when the list is scrolled to its end, and the list shows its loading, empty
 * and error states as tips.
 */
public abstract class NetworkListAsyncloadFragment<T> extends NetworkAsyncLoadFragment
{
  protected ContentListView listView;
  private CardAdapter<T> adapter;
  private HeaderFooterAdapter listWrapper;
  private FetchMoreFooterView footerView;
  private DataLoader2<T> loader;
  private View emptyTip;
  private View errorView;
  /** Hands the loaded pages to this list; subclasses that make their own loader give it this. */
  protected final DataLoader.BannerCallback<T> loadCallback = new ListLoadCallback<T>(this);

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

  protected int getFirstPageSize()
  {
    return getPageSize();
  }

  /**
   * Whether the rows shown reach the end of the list, so the next page is to be fetched.
   */
  protected boolean shouldLoadNextPage(int firstVisibleItem, int visibleItemCount,
      int totalItemCount)
  {
    // The footer is the last row, so the content's end shows when the footer does.
    return visibleItemCount > 0 && totalItemCount > 1
        && firstVisibleItem + visibleItemCount >= totalItemCount;
  }

  /**
   * Finds the list in the inflated layout.
   */
  protected ContentListView createListView(View contentView)
  {
    return (ContentListView) contentView.findViewById(R.id.listview);
  }

  /**
   * Wraps the card adapter before headers and footers are put around it.
   */
  protected BaseAdapter wrapAdapter(BaseAdapter adapter)
  {
    return adapter;
  }

  /**
   * Puts the headers and footers around the (wrapped) card adapter; the list shows this adapter.
   */
  protected HeaderFooterAdapter createHeaderFooterAdapter(List<View> headers, List<View> footers,
      BaseAdapter adapter)
  {
    return new CardListAdapter(headers, footers, adapter);
  }

  protected boolean isLoadMoreEnabled()
  {
    return true;
  }

  /**
   * Whether the pages of this list may be kept in the cache; off unless a list allows it.
   */
  protected boolean isCacheEnabled()
  {
    return false;
  }

  /**
   * Sets up the list once it is found in the inflated layout, before its adapter is set.
   */
  protected void initListView()
  {
  }

  /**
   * Shows the empty state, for a first page with no items.
   */
  protected void showEmptyView()
  {
    emptyTip = TipsHelper.showEmptyTips(getContentView(), getContentView().getContext()
        .getText(R.string.tips_no_content));
  }

  /**
   * Whether the list shows its loading tip.
   */
  protected boolean isTipsEnabled()
  {
    return true;
  }

  protected void showLoading()
  {
    if (isTipsEnabled())
    {
      TipsHelper.showTips(getContentView(), TipsType.LOADING);
    }
  }

  protected void hideLoading()
  {
    TipsHelper.hideTips(getContentView(), TipsType.LOADING);
  }

  protected DataLoader2<T> getLoader()
  {
    if (loader == null)
    {
      loader = new DataLoader2<T>(createLoader(), loadCallback,
          getFirstPageSize(), getPageSize());
    }
    return loader;
  }

  public CardAdapter<T> getAdapter()
  {
    return adapter;
  }

  public ListView getListView()
  {
    return listView;
  }

  /**
   * The rows shown now, or null before the list is set up.
   */
  protected List<T> getData()
  {
    return adapter == null ? null : adapter.getData();
  }

  /**
   * Empties the list and its paging.
   */
  protected void clearData()
  {
    resetState();
  }

  /**
   * Loads the first page again, after the rows and paging are dropped.
   */
  protected void reloadData()
  {
    resetState();
    requestLoad();
  }

  /**
   * A pull to refresh started: the list loads again.
   */
  protected void onRefreshing()
  {
    reloadData();
  }

  public ContentListView getContentListView()
  {
    return listView;
  }

  public HeaderFooterAdapter getViewAdapter()
  {
    return listWrapper;
  }

  /**
   * The layout root, that tips and inflated header views attach to.
   */
  protected ViewGroup getContainer()
  {
    return (ViewGroup) getContentView();
  }

  /**
   * The error state's view while it shows, else null.
   */
  protected View getErrorView()
  {
    return errorView;
  }

  /**
   * Drops the pages loaded so far: the next load starts a new loader from the first page, and a
   * page still on its way from the old loader is ignored.
   */
  protected DataLoader2<T> resetLoader()
  {
    if (loader != null)
    {
      loader.cancel();
    }
    loader = null;
    return getLoader();
  }

  /**
   * Empties the list and its paging, so old rows don't mix with the next load's.
   */
  public void resetState()
  {
    if (adapter != null)
    {
      adapter.clear();
    }
    resetLoader();
  }

  public FetchMoreFooterView getFooterView()
  {
    return footerView;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    listView = createListView(contentView);
    initListView();
    // Kept across view re-creation so the loaded pages stay.
    if (adapter == null)
    {
      adapter = createAdapter();
    }
    footerView = FetchMoreFooterView.inflate(listView);
    footerView.hideAll();
    listWrapper = createHeaderFooterAdapter(null, null, wrapAdapter(adapter));
    listWrapper.addFooterView(footerView);
    listView.setAdapter(listWrapper);
    listView.setOnScrollListener(new LoadMoreScrollListener(this));
  }

  @Override
  protected void onPrepareLoading()
  {
    hideErrorTips();
    hideEmptyTip();
    showLoadingTipForStart();
  }

  /**
   * Takes the error state away, as a new load starts.
   */
  protected void hideErrorTips()
  {
    ErrorTipsHelper.hideErrorTips(getContentView());
    errorView = null;
  }

  /**
   * The loading state shown when a load starts.
   */
  protected void showLoadingTipForStart()
  {
    showLoading();
  }

  /**
   * Ends the loading state once a page came or failed.
   */
  protected void clearLoading()
  {
    hideLoading();
  }

  @Override
  protected void onStartLoading()
  {
    loadData();
  }

  /**
   * Loads the first page through the data loader.
   */
  protected void loadData()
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
  protected void loadPage(int offset, int limit, DataLoader.LoadResult<T> result)
  {
    if (getContentView() == null)
    {
      return;
    }
    clearLoading();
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
      showEmptyView();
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
    clearLoading();
    footerView.hideAll();
    if (adapter.getCount() == 0)
    {
      onLoadError(offset, exception);
    }
  }

  /**
   * The first page failed and no rows show: the error state, whose retry loads again.
   */
  protected void onLoadError(int offset, ExecutionException exception)
  {
    errorView = ErrorTipsHelper.showErrorTips(getContentView(), new RetryListener(this),
        exception);
  }
}
