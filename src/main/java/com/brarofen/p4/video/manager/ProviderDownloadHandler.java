package com.brarofen.p4.video.manager;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;

/**
 * Hears of the provider packages being downloaded: a finished one is noted, and installed when a
 * play waits for it.
 */
final class ProviderDownloadHandler implements DownloadListener {
  private final VideoProviderManager manager;

  ProviderDownloadHandler(VideoProviderManager manager) {
    this.manager = manager;
  }

  @Override
  public void onStatus(DownloadInfo downloadInfo) {
    String providerName = downloadInfo.getExtra(PlayProviderTask.EXTRA_PROVIDER);
    if (providerName == null || downloadInfo.getStatus() != DownloadInfo.Status.SUCCESS) {
      return;
    }
    manager.apkPaths.put(providerName, downloadInfo.getFilePath());
    if (manager.pendingProviders.remove(providerName)) {
      manager.installCachedApk(providerName);
    }
  }

  @Override
  public void onProgress(DownloadInfo downloadInfo) {
  }
}
