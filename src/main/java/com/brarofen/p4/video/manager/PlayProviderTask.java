package com.brarofen.p4.video.manager;

import android.os.AsyncTask;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.video.model.ProviderInfo;

/** Downloads a provider's app package into the provider package folder. */
final class PlayProviderTask extends AsyncTask<Void, Void, Void> {
  static final String EXTRA_PROVIDER = "video_provider_name";

  private final VideoProviderManager manager;
  private final String providerName;
  private final ProviderInfo provider;
  private final boolean installAfterDownload;

  PlayProviderTask(VideoProviderManager manager, String providerName, ProviderInfo provider,
      boolean installAfterDownload) {
    this.manager = manager;
    this.providerName = providerName;
    this.provider = provider;
    this.installAfterDownload = installAfterDownload;
  }

  @Override
  protected Void doInBackground(Void... params) {
    if (installAfterDownload) {
      manager.pendingProviders.add(providerName);
    }
    DownloadManager.getInstance().downloadAsync(DownloadRequest.newBuilder()
        .setUrl(provider.getAppDownloadUrl())
        .setName(provider.getTitle())
        .setPackageName(provider.getPackageName())
        .setIconUrl(provider.getIconUrl())
        .setFileName(VideoProviderManager.getApkDirectory() + providerName + "_"
            + provider.getAppVersionCode() + ".apk")
        .setContentType(DownloadInfo.ContentType.APP)
        .addExtra(EXTRA_PROVIDER, providerName)
        .build());
    return null;
  }
}
