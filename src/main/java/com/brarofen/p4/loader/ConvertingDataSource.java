package com.brarofen.p4.loader;

import com.brarofen.p4.model.ListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A data source that fetches through another one and turns each item into a model with a
 * {@link ListModel}; items it maps to null are dropped. Whether more pages follow is the
 * underlying source's answer.
 */
public class ConvertingDataSource<T, M> extends DataLoader<M>
{
  private final DataLoader<T> source;
  private final ListModel<T, M> model;

  public ConvertingDataSource(DataLoader<T> source, ListModel<T, M> model)
  {
    this.source = source;
    this.model = model;
  }

  @Override
  public LoadResult<M> loadPage(int offset, int limit) throws ExecutionException
  {
    LoadResult<T> page = source.loadPage(offset, limit);
    LoadResult<M> result = new LoadResult<M>(convert(page.items), page.hasMore());
    result.total = page.total;
    result.count = page.count;
    return result;
  }

  @Override
  protected List<M> loadItems(int offset, int limit) throws ExecutionException
  {
    return convert(source.loadItems(offset, limit));
  }

  private List<M> convert(List<T> items)
  {
    List<M> models = new ArrayList<M>();
    if (items != null)
    {
      for (T item : items)
      {
        M converted = model.map(item);
        if (converted != null)
        {
          models.add(converted);
        }
      }
    }
    return models;
  }

  @Override
  protected String getCacheKey()
  {
    String key = source.getCacheKey();
    return key == null ? null : key + "#" + model.getKey();
  }
}
