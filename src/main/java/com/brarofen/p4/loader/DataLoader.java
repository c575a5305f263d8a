package com.brarofen.p4.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A paged data source: fetches the items from offset to offset + limit. Subclasses fetch in
 * {@link #loadItems}, on a worker thread; {@link #load} runs it there and hands the page to a
 * {@link BannerCallback} on the main thread.
 */
public abstract class DataLoader<T>
{
  static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
  static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  /**
   * One loaded page. hasMore is true while a full page came back, unless the source knew the
   * total and the page reached it.
   */
  public static class LoadResult<T>
  {
    public List<T> items;
    public int total = -1;
    /** True for a page read from the cache, null while nobody said. */
    public Boolean fromCache;
    boolean more;
    /** How many items of the source the page read; more than items when some were dropped. */
    int count;

    public LoadResult(List<T> items, boolean hasMore)
    {
      this.items = items == null ? new ArrayList<T>() : items;
      this.more = hasMore;
      this.count = this.items.size();
    }

    public boolean hasMore()
    {
      return more;
    }
  }

  /**
   * Receives the pages of a load: offset and limit are those the page was asked with.
   */
  public interface BannerCallback<T>
  {
    void onSuccess(int offset, int limit, LoadResult<T> result);

    void onError(int offset, ExecutionException exception);
  }

  /**
   * Fetches one page. Runs on a worker thread; a failure is thrown as an ExecutionException.
   */
  protected abstract List<T> loadItems(int offset, int limit) throws ExecutionException;

  /**
   * A key naming what this source fetches, or null when it is not to be cached.
   */
  protected String getCacheKey()
  {
    return null;
  }

  /**
   * Fetches one page and tells whether more follow.
   */
  public LoadResult<T> loadPage(int offset, int limit) throws ExecutionException
  {
    List<T> items;
    try
    {
      items = loadItems(offset, limit);
    }
    catch (ExecutionException e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw new ExecutionException(e);
    }
    return new LoadResult<T>(items, items != null && items.size() >= limit && limit > 0);
  }

  /**
   * Fetches one page on a worker thread and hands it, or the failure, to the callback on the main
   * thread.
   */
  public void load(final int offset, final int limit, final BannerCallback<T> callback)
  {
    EXECUTOR.execute(new Runnable()
    {
      @Override
      public void run()
      {
        LoadResult<T> result = null;
        ExecutionException error = null;
        try
        {
          result = loadPage(offset, limit);
        }
        catch (ExecutionException e)
        {
          error = e;
        }
        final LoadResult<T> page = result;
        final ExecutionException failure = error;
        MAIN_HANDLER.post(new Runnable()
        {
          @Override
          public void run()
          {
            if (!isDelivering())
            {
              return;
            }
            if (failure != null)
            {
              callback.onError(offset, failure);
            }
            else
            {
              callback.onSuccess(offset, limit, page);
            }
          }
        });
      }
    });
  }

  /**
   * Whether finished pages are still handed on; a source bound to a screen stops when it goes.
   */
  protected boolean isDelivering()
  {
    return !released;
  }

  private volatile boolean released;

  /**
   * Stops handing on pages: the screen this source served is gone.
   */
  public void release()
  {
    released = true;
  }
}
