package com.brarofen.p4.app.freetraffic.app;

import android.os.AsyncTask;

import com.brarofen.p4.app.button.model.AppButtonModel;

/**
 * Installs the app of a button with the copy already downloaded under the md5, or else downloads
 * it without using traffic, off the main thread.
 */
final class AppInstallTask extends AsyncTask<Void, Void, Boolean> {

  private final AppButtonModel buttonModel;
  private final String url;
  private final String packageName;
  private final String md5;

  AppInstallTask(AppButtonModel buttonModel, String url, String packageName, String md5) {
    this.buttonModel = buttonModel;
    this.url = url;
    this.packageName = packageName;
    this.md5 = md5;
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    return AppsDownloadHelper.createAppDownload(packageName, md5, url, null,
        buttonModel.getTitle(), -1L, buttonModel.getVersionCode(), true, null, null, null);
  }
}
