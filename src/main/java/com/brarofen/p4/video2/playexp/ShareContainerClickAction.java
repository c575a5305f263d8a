package com.brarofen.p4.video2.playexp;

import android.os.AsyncTask;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;

/** Finds the download of the provider's app, if any, and binds the app's button to it. */
final class ShareContainerClickAction extends AsyncTask<Void, Void, DownloadInfo> {
  private final PlayExpPlayerControllerView view;
  private final String packageName;

  ShareContainerClickAction(PlayExpPlayerControllerView view, String packageName) {
    this.view = view;
    this.packageName = packageName;
  }

  @Override
  protected DownloadInfo doInBackground(Void... params) {
    return DownloadManager.getInstance().getDownloadInfo(packageName);
  }

  @Override
  protected void onPostExecute(DownloadInfo downloadInfo) {
    view.downloadInfo = downloadInfo;
    view.downloadButton.bindVideo(packageName, view.currentPlayModel.providerName, downloadInfo);
  }
}
