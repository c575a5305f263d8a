package com.brarofen.p4.fragment;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.loader.DataLoader;

import java.util.concurrent.ExecutionException;

/**
 * Appends the pages of a sticky grid fragment's loader to its grid; an empty first page shows the
 * empty tip, and the saved scroll state is applied once rows exist.
 */
final class StickyLoadCallback<M extends BaseModel> implements DataLoader.BannerCallback<M>
{
  private final NetworkStickyGridAsyncloadFragment<M> fragment;

  StickyLoadCallback(NetworkStickyGridAsyncloadFragment<M> fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<M> result)
  {
    if (fragment.gridView == null)
    {
      return;
    }
    NetworkStickyGridAsyncloadFragment.hideLoadingTips(fragment);
    if (offset == 0)
    {
      fragment.adapter.setData(result.items);
    }
    else
    {
      fragment.adapter.addData(result.items);
    }
    fragment.retainedCount = fragment.adapter.getCount();
    if (fragment.retainedCount == 0)
    {
      NetworkStickyGridAsyncloadFragment.showEmptyTips(fragment);
    }
    else if (fragment.listState != null)
    {
      fragment.gridView.onRestoreInstanceState(fragment.listState);
      NetworkStickyGridAsyncloadFragment.clearListState(fragment, null);
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    if (fragment.gridView != null)
    {
      NetworkStickyGridAsyncloadFragment.hideLoadingTips(fragment);
    }
  }
}
