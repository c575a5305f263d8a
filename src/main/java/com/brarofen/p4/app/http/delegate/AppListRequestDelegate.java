package com.brarofen.p4.app.http.delegate;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.AppListRequestBuilder;
import com.brarofen.rpc.http.delegate.CacheableGZipHttpDelegate;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of apps from an {@link AppListRequestBuilder}, read from the answer's "apps" array.
 */
public class AppListRequestDelegate extends CacheableGZipHttpDelegate<AppListRequestBuilder, List<AppLiteInfo>> {

  public AppListRequestDelegate() {
    super(new AppListRequestBuilder(), content -> {
      JsonElement apps = JsonParser.parseString(content).getAsJsonObject().get("apps");
      if (apps == null || apps.isJsonNull()) {
        return new ArrayList<AppLiteInfo>();
      }
      return GsonHolder.getGson().<List<AppLiteInfo>>fromJson(apps, new TypeToken<List<AppLiteInfo>>() {}.getType());
    });
  }

  @Override
  public TypeToken<List<AppLiteInfo>> getTypeToken() {
    return new TypeToken<List<AppLiteInfo>>() {};
  }
}
