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
 * Pages through the apps of one developer ("apps/developer" for the developer's uid), read from
 * the answer's "apps" array.
 */
public class SameDeveloperAppLoader extends DataLoader<IAppLiteInfo>
{
  private final String developerUid;

  public SameDeveloperAppLoader(String developerUid)
  {
    this.developerUid = developerUid;
  }

  static final class DeveloperRequestBuilder extends BaseParamsRequest
  {
    String developerUid;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("developerUid", developerUid);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "apps/developer";
    }
  }

  @Override
  protected List<IAppLiteInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    DeveloperRequestBuilder builder = new DeveloperRequestBuilder();
    builder.developerUid = developerUid;
    builder.start = offset;
    builder.max = limit;
    return new ArrayList<IAppLiteInfo>(new GZipHttpDelegate<>(builder,
        new AppHistoryRequest.HistoryProcessor()).execute());
  }

  @Override
  protected String getCacheKey()
  {
    return "same_developer_" + developerUid;
  }
}
