package com.brarofen.p4.fragment;

import com.brarofen.p4.loader.DataLoader;

import java.util.concurrent.ExecutionException;

/**
 * Hands the pages of a list fragment's loader to the fragment.
 */
final class ListLoadCallback<T> implements DataLoader.BannerCallback<T>
{
  private final NetworkListAsyncloadFragment<T> fragment;

  ListLoadCallback(NetworkListAsyncloadFragment<T> fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<T> result)
  {
    fragment.loadPage(offset, limit, result);
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    fragment.onLoadFailed(offset, exception);
  }
}
