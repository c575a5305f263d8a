package com.brarofen.p4.app.http.request;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the apps of one tag ("apps/tag"), in the order the type names (such as
 * "superiorFirst", "weekly" or "published"), with ads_count ads mixed in; read from the answer's
 * "apps" array.
 */
public class TagAppListRequest extends DataLoader<IAppLiteInfo>
{
  private final Map<String, String> query;

  public TagAppListRequest(String tag, String type, int adsCount)
  {
    this(new LinkedHashMap<String, String>());
    query.put("tag", tag);
    query.put("type", type);
    query.put("ads_count", String.valueOf(adsCount));
  }

  /** All the apps of the tag, in the server's order. */
  public TagAppListRequest(String tag)
  {
    this(new LinkedHashMap<String, String>());
    query.put("tag", tag);
  }

  /** Asks "apps/tag" with the given query (tag, type, ads_count) as it stands. */
  protected TagAppListRequest(Map<String, String> query)
  {
    this.query = query;
  }

  static final class TagAppListRequestBuilder extends BaseParamsRequest
  {
    Map<String, String> query;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.putAll(query);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "apps/tag";
    }
  }

  @Override
  protected List<IAppLiteInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    TagAppListRequestBuilder builder = new TagAppListRequestBuilder();
    builder.query = query;
    builder.start = offset;
    builder.max = limit;
    return new ArrayList<IAppLiteInfo>(new GZipHttpDelegate<>(builder,
        new AppHistoryRequest.HistoryProcessor()).execute());
  }

  @Override
  protected String getCacheKey()
  {
    return "tag_apps_" + query;
  }
}
