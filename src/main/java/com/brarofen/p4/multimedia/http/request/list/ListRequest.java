package com.brarofen.p4.multimedia.http.request.list;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.multimedia.fragment.DynamicListFragment;
import com.brarofen.p4.multimedia.http.request.DataApi;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * One page of a dynamic tab's list: fetches the fragment's {@link DataApi} with "start" and "max"
 * and turns the answer into items. The total the server gave is kept until {@link #reset}.
 */
public abstract class ListRequest<T> extends DataLoader<T>
{
  protected final DynamicListFragment<T> fragment;
  private int total = -1;

  protected ListRequest(DynamicListFragment<T> fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Reads the items of one answer.
   */
  protected abstract List<T> parse(JsonObject content);

  /**
   * Puts the paging parameters of one page; subclasses add those their API pages by as well.
   */
  protected void putPageParams(Map<String, String> params, int start, int max)
  {
    params.put("start", String.valueOf(start));
    params.put("max", String.valueOf(max));
  }

  public int getTotal()
  {
    return total;
  }

  public void reset()
  {
    total = -1;
  }

  @Override
  protected List<T> loadItems(int offset, int limit) throws ExecutionException
  {
    final DataApi dataApi = fragment.getDataApi();
    if (dataApi == null || dataApi.getUrl() == null || dataApi.getUrl().length() == 0)
    {
      throw new ExecutionException(new IllegalStateException("no data api"));
    }
    return PhoenixApplication.getDataCache().execute(
        new GZipHttpDelegate<PageRequestBuilder, List<T>>(
            new PageRequestBuilder(this, dataApi, offset, limit), new PageParser<T>(this)));
  }

  private static final class PageRequestBuilder extends BaseHttpRequestBuilder
  {
    private final ListRequest<?> request;
    private final DataApi dataApi;
    private final int start;
    private final int max;

    PageRequestBuilder(ListRequest<?> request, DataApi dataApi, int start, int max)
    {
      this.request = request;
      this.dataApi = dataApi;
      this.start = start;
      this.max = max;
    }

    @Override
    protected String getUrl()
    {
      return dataApi.getUrl();
    }

    @Override
    protected void setParams(Params params)
    {
      super.setParams(params);
      for (Map.Entry<String, String> entry : dataApi.getParams().entrySet())
      {
        params.put(entry.getKey(), entry.getValue());
      }
      request.putPageParams(params, start, max);
    }
  }

  private static final class PageParser<T> implements Processor<String, List<T>, Exception>
  {
    private final ListRequest<T> request;

    PageParser(ListRequest<T> request)
    {
      this.request = request;
    }

    @Override
    public List<T> process(String content)
    {
      JsonObject object = new JsonParser().parse(content).getAsJsonObject();
      if (object.has("total"))
      {
        request.total = object.get("total").getAsInt();
      }
      return request.parse(object);
    }
  }
}
