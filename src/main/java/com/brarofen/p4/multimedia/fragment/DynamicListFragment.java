package com.brarofen.p4.multimedia.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.multimedia.http.request.DataApi;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;

/**
 * A paged card list of a dynamic tab. It fetches the {@link DataApi} given in its arguments under
 * {@link #EXTRA_DATA_API} through the subclass's {@link ListRequest}.
 */
public abstract class DynamicListFragment<T> extends NetworkListAsyncloadFragment<T>
{
  public static final String EXTRA_DATA_API = "data_api";

  protected View contentView;
  private ListRequest<T> contentList;
  private DataApi dataApi;
  private int loadingOffset;

  protected abstract ListRequest<T> createListRequest();

  protected boolean isPullToRefreshEnabled()
  {
    return false;
  }

  public DataApi getDataApi()
  {
    if (dataApi == null && getArguments() != null)
    {
      dataApi = (DataApi) getArguments().getSerializable(EXTRA_DATA_API);
    }
    return dataApi;
  }

  public ListRequest<T> getContentList()
  {
    if (contentList == null)
    {
      contentList = createListRequest();
    }
    return contentList;
  }

  protected View getTipsContainer()
  {
    return getContainer();
  }

  @Override
  protected DataLoader<T> createLoader()
  {
    return new AsyncLoader<T>(getContentList(), this);
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    this.contentView = contentView;
    super.onInflated(contentView, savedInstanceState);
  }

  /**
   * Loads again from the first page, dropping the rows shown.
   */
  protected void refresh()
  {
    loadData(0, null);
  }

  /**
   * Loads from the given offset; offset 0 starts over. A non-null dataApi replaces the one the
   * list fetches.
   */
  protected final void loadData(int offset, DataApi newDataApi)
  {
    if (newDataApi != null)
    {
      dataApi = newDataApi;
    }
    if (offset == 0)
    {
      getContentList().reset();
      resetState();
      requestLoad();
    }
    else
    {
      getLoader().loadMore();
    }
  }

  @Override
  protected final void loadPage(int offset, int limit, DataLoader.LoadResult<T> result)
  {
    loadingOffset = offset;
    onDataLoaded(getContentList().getTotal(), limit, result);
  }

  /**
   * A page came; offset 0 replaces the rows and a later page is appended.
   */
  protected void onDataLoaded(int totalCount, int pageSize, DataLoader.LoadResult<T> loadResult)
  {
    super.loadPage(loadingOffset, pageSize, loadResult);
  }
}
