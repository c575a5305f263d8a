package com.brarofen.p4.video.manager;

import com.brarofen.appmanager.AppInstallListener;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.video.model.ProviderInfo;

import java.util.Map;

/**
 * When a provider's app is installed its cached package is no longer needed: the package and the
 * play that waited for the app are dropped.
 */
final class ProviderAppChangeHandler implements AppInstallListener {
  private final VideoProviderManager manager;

  ProviderAppChangeHandler(VideoProviderManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAppInstalled(LocalAppInfo app) {
    for (Map.Entry<String, ProviderInfo> entry : manager.providers.entrySet()) {
      if (entry.getValue() != null && app.getPackageName().equals(entry.getValue().getPackageName())) {
        manager.pendingProviders.remove(entry.getKey());
        manager.removeCachedPlayResult(entry.getKey());
        manager.deleteCachedApk(entry.getKey());
      }
    }
  }

  @Override
  public void onAppUninstalled(String packageName) {
  }
}
