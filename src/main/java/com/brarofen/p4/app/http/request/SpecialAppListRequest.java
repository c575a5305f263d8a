package com.brarofen.p4.app.http.request;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.SpecialInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Fetches one special by its alias ("special/apps"): the special and its apps, pages of which are
 * handed out; the additional parameters, "key=value" pairs joined with "&amp;", go along as they
 * are.
 */
public class SpecialAppListRequest extends DataLoader<IAppLiteInfo>
{
  private final String alias;
  private final String additionalParams;
  private volatile SpecialInfo info;

  public SpecialAppListRequest(String alias, String additionalParams)
  {
    this.alias = alias;
    this.additionalParams = additionalParams;
  }

  static final class SpecialAppListRequestBuilder extends BaseParamsRequest
  {
    String alias;
    String additionalParams;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("alias", alias == null ? "" : alias);
      if (additionalParams != null)
      {
        for (String pair : additionalParams.split("&"))
        {
          int equals = pair.indexOf('=');
          if (equals > 0)
          {
            params.put(pair.substring(0, equals), pair.substring(equals + 1));
          }
        }
      }
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "special/apps";
    }
  }

  static final class SpecialProcessor implements Processor<String, SpecialInfo, ContentParseException>
  {
    @Override
    public SpecialInfo process(String content) throws ContentParseException
    {
      try
      {
        return GsonHolder.getGson().fromJson(content, SpecialInfo.class);
      }
      catch (JsonParseException e)
      {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<IAppLiteInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    SpecialAppListRequestBuilder builder = new SpecialAppListRequestBuilder();
    builder.alias = alias;
    builder.additionalParams = additionalParams;
    info = new GZipHttpDelegate<SpecialAppListRequestBuilder, SpecialInfo>(builder,
        new SpecialProcessor()).execute();
    List<AppLiteInfo> apps = getApps();
    int start = Math.min(offset, apps.size());
    return new ArrayList<IAppLiteInfo>(apps.subList(start, (int) Math.min((long) start + limit, apps.size())));
  }

  /**
   * All the apps of the special, once it was fetched; else none.
   */
  public List<AppLiteInfo> getApps()
  {
    return info == null || info.getApps() == null ? new ArrayList<AppLiteInfo>() : info.getApps();
  }

  /**
   * The special, once it was fetched; else null.
   */
  public SpecialInfo.Special getSpecial()
  {
    return info == null ? null : info.getSpecial();
  }
}
