package com.brarofen.p4.app.http.request;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the older versions of one app: each page is one "apps/history" request for the
 * package, from start for max versions, read from the answer's "apps" array.
 */
public class AppHistoryRequest extends DataLoader<AppLiteInfo>
{
  private final String packageName;

  public AppHistoryRequest(String packageName)
  {
    this.packageName = packageName;
  }

  static final class HistoryRequestBuilder extends BaseParamsRequest
  {
    String packageName;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("packageName", packageName);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "apps/history";
    }
  }

  public static final class HistoryProcessor implements Processor<String, List<AppLiteInfo>, ContentParseException>
  {
    @Override
    public List<AppLiteInfo> process(String content) throws ContentParseException
    {
      try
      {
        JsonElement apps = JsonParser.parseString(content).getAsJsonObject().get("apps");
        if (apps == null || apps.isJsonNull())
        {
          return new ArrayList<AppLiteInfo>();
        }
        return new Gson().fromJson(apps, new TypeToken<List<AppLiteInfo>>() {}.getType());
      }
      catch (RuntimeException e)
      {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<AppLiteInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    HistoryRequestBuilder builder = new HistoryRequestBuilder();
    builder.packageName = packageName;
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<HistoryRequestBuilder, List<AppLiteInfo>>(builder, new HistoryProcessor()).execute();
  }

  @Override
  protected String getCacheKey()
  {
    return "app_history_" + packageName;
  }
}
