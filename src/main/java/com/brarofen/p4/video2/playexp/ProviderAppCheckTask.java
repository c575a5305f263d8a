package com.brarofen.p4.video2.playexp;

import android.os.AsyncTask;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.video.model.ProviderInfo;

/** Finds the download of the provider's app, if any, and binds the app's button to it. */
final class ProviderAppCheckTask extends AsyncTask<Void, Void, DownloadInfo> {
  private final PlayExpLocalPlayerControllerView view;
  private final String packageName;
  private final ProviderInfo providerInfo;

  ProviderAppCheckTask(PlayExpLocalPlayerControllerView view, String packageName,
      ProviderInfo providerInfo) {
    this.view = view;
    this.packageName = packageName;
    this.providerInfo = providerInfo;
  }

  @Override
  protected DownloadInfo doInBackground(Void... params) {
    return DownloadManager.getInstance().getDownloadInfo(packageName);
  }

  @Override
  protected void onPostExecute(DownloadInfo downloadInfo) {
    view.downloadInfo = downloadInfo;
    view.downloadButton.bindVideo(packageName, providerInfo.getTitle(), downloadInfo);
  }
}
