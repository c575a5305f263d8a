package com.brarofen.p4.fragment;

import com.brarofen.p4.loader.DataLoader;

import java.util.concurrent.ExecutionException;

/**
 * Hands the pages of a fetcher fragment's loader to it; offset is how many items the list held
 * before the page.
 */
final class LoadCallback<T> implements DataLoader.BannerCallback<T>
{
  private final BaseFetcherFragment<T> fragment;

  LoadCallback(BaseFetcherFragment<T> fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<T> result)
  {
    fragment.onDataFetched(offset, result.total, result.items);
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    fragment.onFetchError(offset, exception);
  }
}
