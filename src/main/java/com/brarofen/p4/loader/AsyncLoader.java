package com.brarofen.p4.loader;

import android.support.v4.app.Fragment;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A data source bound to a fragment: it fetches through another source, and hands pages on only
 * while the fragment is added, so a screen that has gone gets no late results.
 */
public class AsyncLoader<T> extends DataLoader<T>
{
  private final DataLoader<T> source;
  private final Fragment fragment;

  public AsyncLoader(DataLoader<T> source, Fragment fragment)
  {
    this.source = source;
    this.fragment = fragment;
  }

  @Override
  public LoadResult<T> loadPage(int offset, int limit) throws ExecutionException
  {
    return source.loadPage(offset, limit);
  }

  @Override
  protected List<T> loadItems(int offset, int limit) throws ExecutionException
  {
    return source.loadItems(offset, limit);
  }

  @Override
  protected String getCacheKey()
  {
    return source.getCacheKey();
  }

  @Override
  protected boolean isDelivering()
  {
    return fragment.isAdded();
  }
}
