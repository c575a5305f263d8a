package com.brarofen.p4.app.http.request;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.delegate.GetCommonAppsDelegate;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through one list of apps picked for everyone ("apps/common" of the given type: apps
 * friends use, award-winning apps or games), read from the answer's "apps" array.
 */
public class CommonAppsRequest extends DataLoader<IAppLiteInfo>
{
  private final GetCommonAppsDelegate.CommonType type;

  public CommonAppsRequest(GetCommonAppsDelegate.CommonType type)
  {
    this.type = type;
  }

  static final class CommonAppsRequestBuilder extends BaseParamsRequest
  {
    GetCommonAppsDelegate.CommonType type;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("type", type.name());
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "apps/common";
    }
  }

  @Override
  protected List<IAppLiteInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    CommonAppsRequestBuilder builder = new CommonAppsRequestBuilder();
    builder.type = type;
    builder.start = offset;
    builder.max = limit;
    return new ArrayList<IAppLiteInfo>(new GZipHttpDelegate<>(builder,
        new AppHistoryRequest.HistoryProcessor()).execute());
  }

  @Override
  protected String getCacheKey()
  {
    return "common_apps_" + type.name();
  }
}
