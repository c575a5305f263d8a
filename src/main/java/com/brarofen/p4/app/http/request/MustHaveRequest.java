package com.brarofen.p4.app.http.request;

import com.brarofen.entities.app.CategoryAppsInfo;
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
 * Pages through the must-have apps, grouped by category: each page is one "apps/essential"
 * request, read from the answer's "categories" array.
 */
public class MustHaveRequest extends DataLoader<CategoryAppsInfo>
{
  static final class MustHaveRequestBuilder extends BaseParamsRequest
  {
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "apps/essential";
    }
  }

  static final class MustHaveProcessor
      implements Processor<String, List<CategoryAppsInfo>, ContentParseException>
  {
    @Override
    public List<CategoryAppsInfo> process(String content) throws ContentParseException
    {
      try
      {
        JsonElement categories = JsonParser.parseString(content).getAsJsonObject().get("categories");
        if (categories == null || categories.isJsonNull())
        {
          return new ArrayList<CategoryAppsInfo>();
        }
        return new Gson().fromJson(categories, new TypeToken<List<CategoryAppsInfo>>() {}.getType());
      }
      catch (RuntimeException e)
      {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<CategoryAppsInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    MustHaveRequestBuilder builder = new MustHaveRequestBuilder();
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<MustHaveRequestBuilder, List<CategoryAppsInfo>>(builder,
        new MustHaveProcessor()).execute();
  }

  @Override
  protected String getCacheKey()
  {
    return "app_must_have";
  }
}
