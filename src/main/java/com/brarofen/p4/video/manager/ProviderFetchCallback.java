package com.brarofen.p4.video.manager;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.video.model.ProviderInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Takes the providers from the server, keyed by their name, and keeps a copy on the card. When the
 * server can't be had the copy stands in, and the fetch is tried again up to three times.
 */
final class ProviderFetchCallback implements DiskCache.Callback<List<ProviderInfo>> {
  private static final int MAX_RETRIES = 3;
  private final VideoProviderManager manager;

  ProviderFetchCallback(VideoProviderManager manager) {
    this.manager = manager;
  }

  @Override
  public void onSuccess(List<ProviderInfo> result) {
    if (result == null) {
      return;
    }
    synchronized (manager) {
      manager.providers.clear();
      for (ProviderInfo provider : result) {
        manager.providers.put(provider.getTitle(), provider);
      }
    }
    manager.saveProviderCache();
    manager.updatePrivateSuffixes();
  }

  @Override
  public void onFailure(ExecutionException error) {
    Map<String, ProviderInfo> cached = manager.readProviderCache();
    if (cached != null && manager.providers.isEmpty()) {
      manager.providers.putAll(cached);
      manager.updatePrivateSuffixes();
    }
    if (manager.retryCount++ < MAX_RETRIES) {
      manager.refreshProviders();
    }
  }
}
