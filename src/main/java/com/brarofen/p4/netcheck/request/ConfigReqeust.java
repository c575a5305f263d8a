package com.brarofen.p4.netcheck.request;

import com.brarofen.p4.netcheck.model.Configs;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;

/**
 * What this device's network check probes.
 */
public class ConfigReqeust extends GZipHttpDelegate<ConfigReqeust.Builder, Configs> {

  public ConfigReqeust() {
    super(new Builder(), content -> new Gson().fromJson(content, Configs.class));
  }

  public static final class Builder extends AbstractHttpRequestBuilder {
    private String udid;

    public Builder setUdid(String udid) {
      this.udid = udid;
      return this;
    }

    @Override
    protected String getUrl() {
      return NetCheckUrls.API + "config";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("udid", udid);
    }
  }
}
