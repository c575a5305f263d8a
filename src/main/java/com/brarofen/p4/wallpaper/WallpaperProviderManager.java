package com.brarofen.p4.wallpaper;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.wallpaper.model.WallpaperProviderInfo;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

/**
 * Knows the wallpaper provider apps the server names, and which of them were offered for install
 * already: each provider is offered once.
 */
public final class WallpaperProviderManager {

  private static final String KEY_PROMOTED = "wallpaper_provider_promoted_";
  private static final WallpaperProviderManager INSTANCE = new WallpaperProviderManager();
  private static final Map<String, WallpaperProviderInfo> PROVIDERS =
      new ConcurrentHashMap<String, WallpaperProviderInfo>();

  private WallpaperProviderManager() {
  }

  public static WallpaperProviderManager getInstance() {
    return INSTANCE;
  }

  static final class ProvidersRequestBuilder extends BaseParamsRequest {
    @Override
    protected String getUrl() {
      return "http://wallpaper.example/api/v1/wallpaper/providers";
    }
  }

  static final class ProvidersProcessor
      implements Processor<String, WallpaperProviderInfo[], ContentParseException> {
    @Override
    public WallpaperProviderInfo[] process(String content) throws ContentParseException {
      try {
        Gson gson = new Gson();
        JsonObject answer = gson.fromJson(content, JsonObject.class);
        return gson.fromJson(answer.getAsJsonArray("result"), WallpaperProviderInfo[].class);
      } catch (RuntimeException e) {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  /**
   * Fetches the providers in the background; until they come, no provider is known.
   */
  public void load() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          WallpaperProviderInfo[] providers = new GZipHttpDelegate<ProvidersRequestBuilder,
              WallpaperProviderInfo[]>(new ProvidersRequestBuilder(), new ProvidersProcessor())
              .execute();
          for (WallpaperProviderInfo provider : providers) {
            PROVIDERS.put(provider.packageName, provider);
          }
        } catch (ExecutionException e) {
          // Without the list no provider is promoted.
        }
      }
    }, "wallpaper-providers").start();
  }

  public static WallpaperProviderInfo getProviderInfo(String packageName) {
    return packageName == null ? null : PROVIDERS.get(packageName);
  }

  public static boolean canPromote(String packageName) {
    return !Config.getPreferences().getBoolean(KEY_PROMOTED + packageName, false);
  }

  public static void markPromoted(String packageName) {
    Config.getPreferences().edit().putBoolean(KEY_PROMOTED + packageName, true).apply();
  }
}
