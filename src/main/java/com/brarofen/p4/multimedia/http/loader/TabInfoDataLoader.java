package com.brarofen.p4.multimedia.http.loader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.multimedia.http.model.TabInfo;
import com.brarofen.p4.multimedia.http.request.DataApi;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the list of a tab: the tab's data type fills in the API (URL and parameters) when
 * a page is fetched, the page goes by "start" and "max", and the callback reads the answer's items.
 */
public class TabInfoDataLoader<T> extends DataLoader<T>
{
  /**
   * Reads the items of one answer of the tab's API.
   */
  public interface Callback<T>
  {
    List<T> onLoaded(JsonObject content);
  }

  private final TabInfo tabInfo;
  private final Callback<T> callback;

  public TabInfoDataLoader(TabInfo tabInfo, Callback<T> callback)
  {
    this.tabInfo = tabInfo;
    this.callback = callback;
  }

  @Override
  protected List<T> loadItems(final int offset, final int limit) throws ExecutionException
  {
    final DataApi dataApi = new DataApi();
    TabInfo.DataType dataType = tabInfo.getDataType();
    if (dataType != null)
    {
      dataType.setDataApi(dataApi, tabInfo);
    }
    if (dataApi.getUrl() == null || dataApi.getUrl().length() == 0)
    {
      throw new ExecutionException(new IllegalStateException("no data api for tab " + tabInfo.id));
    }
    BaseHttpRequestBuilder builder = new BaseHttpRequestBuilder()
    {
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
        params.put("start", String.valueOf(offset));
        params.put("max", String.valueOf(limit));
      }
    };
    return PhoenixApplication.getDataCache().execute(
        new GZipHttpDelegate<BaseHttpRequestBuilder, List<T>>(builder,
            new Processor<String, List<T>, Exception>()
            {
              @Override
              public List<T> process(String content)
              {
                return callback.onLoaded(new JsonParser().parse(content).getAsJsonObject());
              }
            }));
  }
}
