package com.brarofen.p4.app.freetraffic.http.provider;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the apps that download without using traffic ("freetraffic/apps"), read from the
 * answer's "apps" array.
 */
public class FreeTrafficAppListProvider extends DataLoader<IAppLiteInfo> {

  static final class Builder extends BaseHttpRequestBuilder {
    int start;
    int max;

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "freetraffic/apps";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }
  }

  @Override
  protected List<IAppLiteInfo> loadItems(int offset, int limit) throws ExecutionException {
    Builder builder = new Builder();
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<Builder, List<IAppLiteInfo>>(builder, content -> {
      JsonElement apps = JsonParser.parseString(content).getAsJsonObject().get("apps");
      List<IAppLiteInfo> items = new ArrayList<IAppLiteInfo>();
      if (apps != null && !apps.isJsonNull()) {
        items.addAll(GsonHolder.getGson().<List<AppLiteInfo>>fromJson(apps,
            new TypeToken<List<AppLiteInfo>>() {}.getType()));
      }
      return items;
    }).execute();
  }
}
