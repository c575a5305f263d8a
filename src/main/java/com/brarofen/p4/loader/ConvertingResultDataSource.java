package com.brarofen.p4.loader;

import com.brarofen.p4.model.ListModel;

import java.util.concurrent.ExecutionException;

/**
 * A {@link ConvertingDataSource} that also hands on what the request learned besides its items:
 * after each page, {@link #onResult} gets the value that {@link #getRequestKey} reads from the
 * request.
 */
public abstract class ConvertingResultDataSource<R extends DataLoader<T>, T, M>
    extends ConvertingDataSource<T, M>
{
  private final R request;

  public ConvertingResultDataSource(R request, ListModel<T, M> model)
  {
    super(request, model);
    this.request = request;
  }

  protected abstract Object getRequestKey(R request);

  protected abstract void onResult(Object result);

  @Override
  public LoadResult<M> loadPage(int offset, int limit) throws ExecutionException
  {
    LoadResult<M> result = super.loadPage(offset, limit);
    onResult(getRequestKey(request));
    return result;
  }
}
