package com.brarofen.p4.http.delegate;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A list of apps from the store's web API: the path below the API prefix (a market's list) and
 * the list's cache key part.
 */
public class AppLiteListRequest extends GZipHttpDelegate<AppLiteListRequest.Builder, List<AppLiteInfo>> {

  public AppLiteListRequest() {
    super(new Builder(), content -> GsonHolder.getGson().<List<AppLiteInfo>>fromJson(content,
        new TypeToken<List<AppLiteInfo>>() {}.getType()));
  }

  public static final class Builder extends BaseHttpRequestBuilder {
    private String path;
    private String cachePart;

    public Builder setParams(String path, String cachePart) {
      this.path = path;
      this.cachePart = cachePart;
      return this;
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + path;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      if (cachePart != null) {
        params.put("cache", cachePart);
      }
    }
  }
}
