package com.brarofen.p4.http.delegate;

import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.CacheableGZipHttpDelegate;
import com.google.gson.reflect.TypeToken;

/**
 * The detail of one app from the store's web API ("apps/detail" for a package name).
 */
public class AppDetailRequest extends CacheableGZipHttpDelegate<AppDetailRequest.Builder, AppDetailInfo> {

  public AppDetailRequest() {
    super(new Builder(), content -> GsonHolder.getGson().fromJson(content, AppDetailInfo.class));
  }

  public static final class Builder extends BaseHttpRequestBuilder {
    private String packageName;
    private String additionalParams;

    public Builder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    public Builder setAdditionalParams(String additionalParams) {
      this.additionalParams = additionalParams;
      return this;
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "apps/detail";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("packageName", packageName);
      // additional params come as "key=value&key=value" from the caller's detail link
      if (additionalParams != null) {
        for (String pair : additionalParams.split("&")) {
          int equals = pair.indexOf('=');
          if (equals > 0) {
            params.put(pair.substring(0, equals), pair.substring(equals + 1));
          }
        }
      }
    }
  }

  @Override
  public TypeToken<AppDetailInfo> getTypeToken() {
    return TypeToken.get(AppDetailInfo.class);
  }
}
