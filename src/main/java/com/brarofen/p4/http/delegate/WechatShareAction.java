package com.brarofen.p4.http.delegate;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.selfupgrade.SelfUpdateResult;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * Asks the store's web API ("self_upgrade") whether a newer store client exists for this
 * package, version and channel.
 */
public class WechatShareAction extends GZipHttpDelegate<WechatShareAction.Builder, SelfUpdateResult> {

  public WechatShareAction() {
    super(new Builder(),
        content -> GsonHolder.getGson().fromJson(content, SelfUpdateResult.class));
  }

  public static final class Builder extends BaseHttpRequestBuilder {
    private int versionCode;
    private String channel;
    private String packageName;

    public Builder setVersionCode(int versionCode) {
      this.versionCode = versionCode;
      return this;
    }

    public Builder setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "self_upgrade";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("version_code", String.valueOf(versionCode));
      params.put("channel", channel);
      params.put("package_name", packageName);
    }
  }
}
