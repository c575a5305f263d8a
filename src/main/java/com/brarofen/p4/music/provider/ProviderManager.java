package com.brarofen.p4.music.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.music.http.model.ProviderInfo;
import com.brarofen.p4.music.http.request.MusicProviderListRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * The music providers (the sites and apps songs come from), fetched once from the store's music
 * API, and the opening and download of a provider's app.
 */
public final class ProviderManager {

  private static ProviderManager instance;
  private static final Map<String, ProviderInfo> providers = new HashMap<String, ProviderInfo>();

  private ProviderManager() {
  }

  /**
   * The first call starts fetching the providers in the background.
   */
  public static synchronized ProviderManager getInstance() {
    if (instance == null) {
      instance = new ProviderManager();
      PhoenixApplication.getDataCache().executeAsync(new MusicProviderListRequest(),
          new DiskCache.Callback<List<ProviderInfo>>() {
            @Override
            public void onSuccess(List<ProviderInfo> result) {
              if (result != null) {
                setProviders(result);
              }
            }

            @Override
            public void onFailure(ExecutionException error) {
            }
          });
    }
    return instance;
  }

  static void setProviders(List<ProviderInfo> list) {
    synchronized (providers) {
      for (ProviderInfo provider : list) {
        providers.put(provider.name, provider);
      }
    }
  }

  public static ProviderInfo getProviderInfo(String providerName) {
    synchronized (providers) {
      return providers.get(providerName);
    }
  }

  /**
   * Starts the provider's app; false when it is not installed.
   */
  public static boolean openApp(Context context, ProviderInfo provider) {
    if (provider == null || TextUtils.isEmpty(provider.packageName)) {
      return false;
    }
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(provider.packageName);
    if (intent == null) {
      return false;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    return true;
  }

  /**
   * Hands the provider app's download address to the system.
   */
  public static void downloadApp(ProviderInfo provider) {
    if (provider == null || TextUtils.isEmpty(provider.appDownloadUrl)) {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(provider.appDownloadUrl));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PhoenixApplication.getAppContext().startActivity(intent);
  }
}
