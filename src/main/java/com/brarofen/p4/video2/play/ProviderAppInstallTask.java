package com.brarofen.p4.video2.play;

import android.content.Context;
import android.os.AsyncTask;

import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video2.model.VideoPlayModel;

/**
 * Installs a provider's app: from its package on the device when it is there, else after
 * downloading it.
 */
final class ProviderAppInstallTask extends AsyncTask<Void, Void, Void> {
  private final ProviderInfo providerInfo;
  private final VideoPlayModel model;
  private final boolean installed;
  private final Context context;

  ProviderAppInstallTask(ProviderInfo providerInfo, VideoPlayModel model, boolean installed,
      Context context) {
    this.providerInfo = providerInfo;
    this.model = model;
    this.installed = installed;
    this.context = context;
  }

  @Override
  protected Void doInBackground(Void... params) {
    VideoProviderManager manager = VideoProviderManager.getInstance();
    if (installed || providerInfo == null) {
      return null;
    }
    if (manager.isApkReady(model.providerName)) {
      manager.installCachedApk(model.providerName);
    } else {
      manager.requestDownload(model.providerName, true);
    }
    return null;
  }
}
