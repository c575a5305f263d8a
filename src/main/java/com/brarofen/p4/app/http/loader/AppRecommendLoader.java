package com.brarofen.p4.app.http.loader;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.http.request.AppHistoryRequest;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the apps recommended to this user ("apps/recommend"), read from the answer's
 * "apps" array.
 */
public class AppRecommendLoader extends DataLoader<IAppLiteInfo>
{
  static final class RecommendRequestBuilder extends BaseParamsRequest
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
      return Config.getApiUrlPrefix() + "apps/recommend";
    }
  }

  @Override
  protected List<IAppLiteInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    RecommendRequestBuilder builder = new RecommendRequestBuilder();
    builder.start = offset;
    builder.max = limit;
    return new ArrayList<IAppLiteInfo>(new GZipHttpDelegate<>(builder,
        new AppHistoryRequest.HistoryProcessor()).execute());
  }

  @Override
  protected String getCacheKey()
  {
    return "app_recommend";
  }
}
