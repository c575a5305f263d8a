package com.brarofen.p4.onlinegame.api.request;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.http.request.AppHistoryRequest;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Pages through a list of online games from the tagged apps ("apps/tag"), asked with the given
 * query (tag, type, ads_count); read from the answer's "apps" array.
 */
public class OnlineGameListRequest extends DataLoader<IAppLiteInfo>
{
  private final Map<String, String> query;

  public OnlineGameListRequest(Map<String, String> query)
  {
    this.query = query;
  }

  static final class OnlineGameListRequestBuilder extends BaseParamsRequest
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
    OnlineGameListRequestBuilder builder = new OnlineGameListRequestBuilder();
    builder.query = query;
    builder.start = offset;
    builder.max = limit;
    return new ArrayList<IAppLiteInfo>(new GZipHttpDelegate<>(builder,
        new AppHistoryRequest.HistoryProcessor()).execute());
  }

  @Override
  protected String getCacheKey()
  {
    return "online_games_" + query;
  }
}
