package com.brarofen.p4.http.request;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.game.util.GameRequestParams;

/**
 * The apps listed beside one app ("apps/related"): flags choose the list, the game parameters
 * describe the device to games.
 */
public class AppListRequestBuilder extends BaseHttpRequestBuilder {
  private String packageName;
  private long flags;
  private GameRequestParams requestParams;
  private int start;
  private int max;

  public AppListRequestBuilder setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  public AppListRequestBuilder setFlags(long flags) {
    this.flags = flags;
    return this;
  }

  public AppListRequestBuilder setRequestParams(GameRequestParams requestParams) {
    this.requestParams = requestParams;
    return this;
  }

  public AppListRequestBuilder setStart(int start) {
    this.start = start;
    return this;
  }

  public AppListRequestBuilder setMax(int max) {
    this.max = max;
    return this;
  }

  @Override
  protected String getUrl() {
    return Config.getApiUrlPrefix() + "apps/related";
  }

  @Override
  protected void setParams(Params params) {
    super.setParams(params);
    params.put("packageName", packageName);
    params.put("flags", String.valueOf(flags));
    params.put("start", String.valueOf(start));
    params.put("max", String.valueOf(max));
    if (requestParams != null) {
      params.putAll(requestParams.toParams());
    }
  }
}
