package com.brarofen.p4.http.delegate;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.CacheableGZipHttpDelegate;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps recommended beside one app ("apps/recommends"), read from the answer's "apps" array.
 */
public class AppRecommendRequestDelegate
    extends CacheableGZipHttpDelegate<AppRecommendRequestDelegate.Builder, List<AppLiteInfo>> {

  public AppRecommendRequestDelegate() {
    super(new Builder(), content -> parseApps(content));
  }

  static List<AppLiteInfo> parseApps(String content) {
    JsonElement apps = JsonParser.parseString(content).getAsJsonObject().get("apps");
    if (apps == null || apps.isJsonNull()) {
      return new ArrayList<AppLiteInfo>();
    }
    return GsonHolder.getGson().fromJson(apps, new TypeToken<List<AppLiteInfo>>() {}.getType());
  }

  public static final class Builder extends BaseHttpRequestBuilder {
    private String packageName;
    private int start;
    private int max;
    private String additionalParams;

    public Builder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    public Builder setStart(int start) {
      this.start = start;
      return this;
    }

    public Builder setMax(int max) {
      this.max = max;
      return this;
    }

    public Builder setAdditionalParams(String additionalParams) {
      this.additionalParams = additionalParams;
      return this;
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "apps/recommends";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("packageName", packageName);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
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
  public TypeToken<List<AppLiteInfo>> getTypeToken() {
    return new TypeToken<List<AppLiteInfo>>() {};
  }
}
