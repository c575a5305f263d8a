package com.brarofen.p4.loader;

import java.util.concurrent.ExecutionException;

/**
 * Pages through a {@link DataLoader}: {@link #load} fetches the first page, {@link #loadMore} the
 * next one while the last page said more follow. One page is fetched at a time; a page that comes
 * back after {@link #load} started over is dropped.
 */
public class DataLoader2<T>
{
  public static final int DEFAULT_PAGE_SIZE = 20;

  private final DataLoader<T> source;
  private final DataLoader.BannerCallback<T> callback;
  private final int firstPageSize;
  private final int pageSize;

  private int offset;
  private boolean loading;
  private boolean hasMore = true;
  private int generation;

  public DataLoader2(DataLoader<T> source, DataLoader.BannerCallback<T> callback)
  {
    this(source, callback, DEFAULT_PAGE_SIZE, DEFAULT_PAGE_SIZE);
  }

  public DataLoader2(DataLoader<T> source, DataLoader.BannerCallback<T> callback,
      int firstPageSize, int pageSize)
  {
    this.source = source;
    this.callback = callback;
    this.firstPageSize = firstPageSize;
    this.pageSize = pageSize;
  }

  /**
   * Starts over from the first page.
   */
  public void load()
  {
    generation++;
    offset = 0;
    hasMore = true;
    loading = false;
    fetch(firstPageSize);
  }

  /**
   * Same as {@link #load}.
   */
  public void start()
  {
    load();
  }

  /**
   * Fetches the next page, unless one is being fetched or the last page was the end. Returns
   * whether a fetch started.
   */
  public boolean loadMore()
  {
    if (loading || !hasMore)
    {
      return false;
    }
    fetch(offset == 0 ? firstPageSize : pageSize);
    return true;
  }

  /**
   * Drops the page being fetched, if any: it won't be handed on.
   */
  public void cancel()
  {
    generation++;
    loading = false;
  }

  /**
   * Goes on after items that were loaded elsewhere: the next page starts after them.
   */
  public void setLoadedCount(int count)
  {
    offset = count;
  }

  /**
   * The loader the pages come from.
   */
  public DataLoader<T> getRequest()
  {
    return source;
  }

  public boolean isLoading()
  {
    return loading;
  }

  public boolean hasMore()
  {
    return hasMore;
  }

  /**
   * How many items of the source the pages so far read.
   */
  public int getOffset()
  {
    return offset;
  }

  private void fetch(int limit)
  {
    loading = true;
    final int startGeneration = generation;
    source.load(offset, limit, new DataLoader.BannerCallback<T>()
    {
      @Override
      public void onSuccess(int pageOffset, int pageLimit, DataLoader.LoadResult<T> result)
      {
        if (startGeneration != generation)
        {
          return;
        }
        loading = false;
        offset = pageOffset + result.count;
        hasMore = result.hasMore();
        callback.onSuccess(pageOffset, pageLimit, result);
      }

      @Override
      public void onError(int pageOffset, ExecutionException exception)
      {
        if (startGeneration != generation)
        {
          return;
        }
        loading = false;
        callback.onError(pageOffset, exception);
      }
    });
  }
}
