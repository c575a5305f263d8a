package com.brarofen.p4.app.http.request;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through one ranking list ("apps/ranking" of the given type, e.g. "weeklytopapp"), read
 * from the answer's "apps" array.
 */
public class AppRankingRequest extends DataLoader<IAppLiteInfo>
{
  private final String rankingType;

  public AppRankingRequest(String rankingType)
  {
    this.rankingType = rankingType;
  }

  static final class RankingRequestBuilder extends BaseParamsRequest
  {
    String rankingType;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("type", rankingType);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "apps/ranking";
    }
  }

  @Override
  protected List<IAppLiteInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    RankingRequestBuilder builder = new RankingRequestBuilder();
    builder.rankingType = rankingType;
    builder.start = offset;
    builder.max = limit;
    return new ArrayList<IAppLiteInfo>(new GZipHttpDelegate<>(builder,
        new AppHistoryRequest.HistoryProcessor()).execute());
  }

  @Override
  protected String getCacheKey()
  {
    return "app_ranking_" + rankingType;
  }
}
