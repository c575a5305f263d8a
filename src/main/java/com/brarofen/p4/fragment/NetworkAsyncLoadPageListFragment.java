package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.ixvilin.R;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.loader.DataLoader;

import java.util.List;
import java.util.concurrent.ExecutionException;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A paged list under a header view: the body (a sticky-header list) is made by the subclass, the
 * pages come from its data source into its card adapter, a page at a time as the list is scrolled
 * to its end, up to getPageCount pages.
 */
public abstract class NetworkAsyncLoadPageListFragment<T> extends NetworkAsyncLoadFragment
{
  /** Where a message takes the list's place. */
  public static final class TipsContainer
  {
    private final FrameLayout frame;

    TipsContainer(FrameLayout frame)
    {
      this.frame = frame;
    }

    public void setTipsView(View view)
    {
      frame.removeAllViews();
      frame.addView(view);
      frame.setVisibility(View.VISIBLE);
    }
  }

  protected CardAdapter<T> cardAdapter;
  protected ListAdapter wrappedAdapter;
  private ViewGroup listContainer;
  private StickyListHeadersListView listView;
  private View headerView;
  private TipsContainer tipsContainer;
  private DataLoader<T> dataSource;
  private int loadedPages;
  private boolean loading;
  private boolean hasMore;

  protected abstract View createHeaderView();

  protected abstract View createBodyView();

  protected abstract ListAdapter createListAdapter();

  protected abstract DataLoader<T> createDataSource();

  protected abstract CardAdapter<T> createCardAdapter();

  protected int getPageSize()
  {
    return 20;
  }

  public int getPageCount()
  {
    return Integer.MAX_VALUE;
  }

  /** Shown when the first page is empty. */
  protected void showEmptyState()
  {
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.p4_page_list_fragment;
  }

  public StickyListHeadersListView getListView()
  {
    return listView;
  }

  public ViewGroup getListContainer()
  {
    return listContainer;
  }

  public View getHeaderView()
  {
    return headerView;
  }

  public TipsContainer getTipsContainer()
  {
    return tipsContainer;
  }

  protected ListAdapter wrapAdapter(List<View> headers, List<View> footers, CardAdapter<T> adapter)
  {
    return new CardListAdapter(headers, footers, adapter);
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    listContainer = (ViewGroup) contentView.findViewById(R.id.list_container);
    tipsContainer = new TipsContainer((FrameLayout) contentView.findViewById(R.id.tips_container));
    View body = createBodyView();
    listContainer.addView(body);
    listView = (StickyListHeadersListView) body.findViewById(R.id.listview);
    headerView = createHeaderView();
    if (headerView != null)
    {
      listView.addHeaderView(headerView);
    }
    listView.setAdapter((StickyListHeadersAdapter) createListAdapter());
    listView.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount)
      {
        if (firstVisibleItem + visibleItemCount >= totalItemCount)
        {
          loadNextPage();
        }
      }
    });
  }

  @Override
  protected void onStartLoading()
  {
    dataSource = createDataSource();
    loadedPages = 0;
    hasMore = true;
    cardAdapter.clear();
    loadNextPage();
  }

  private void loadNextPage()
  {
    if (dataSource == null || loading || !hasMore || loadedPages >= getPageCount())
    {
      return;
    }
    loading = true;
    dataSource.load(cardAdapter.getCount(), getPageSize(), new DataLoader.BannerCallback<T>()
    {
      @Override
      public void onSuccess(int offset, int limit, DataLoader.LoadResult<T> result)
      {
        loading = false;
        loadedPages++;
        hasMore = result.hasMore();
        cardAdapter.addData(result.items);
        if (cardAdapter.getCount() == 0 && isAdded())
        {
          showEmptyState();
        }
      }

      @Override
      public void onError(int offset, ExecutionException exception)
      {
        loading = false;
        hasMore = false;
        if (cardAdapter.getCount() == 0 && isAdded())
        {
          showEmptyState();
        }
      }
    });
  }
}
