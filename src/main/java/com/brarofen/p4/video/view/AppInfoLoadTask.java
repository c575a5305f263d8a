package com.brarofen.p4.video.view;

import android.os.AsyncTask;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;

/** Finds the download of the provider's app, if any, and binds the app's button to it. */
final class AppInfoLoadTask extends AsyncTask<Void, Void, DownloadInfo> {
  private final VideoPlayHtml5ControlView view;
  private final String packageName;

  AppInfoLoadTask(VideoPlayHtml5ControlView view, String packageName) {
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
    view.appDownloadButton.bindVideo(packageName, view.playModel.providerName, downloadInfo);
  }
}
