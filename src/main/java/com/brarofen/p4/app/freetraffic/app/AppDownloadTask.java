package com.brarofen.p4.app.freetraffic.app;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Creates an app's download, or installs the copy already downloaded, off the main thread.
 */
final class AppDownloadTask extends AsyncTask<Void, Void, Boolean> {

  private final String pname;
  private final String md5;
  private final String url;
  private final String iconUrl;
  private final String name;
  private final long size;
  private final int versionId;
  private final boolean freeTraffic;
  private final Context context;

  AppDownloadTask(String pname, String md5, String url, String iconUrl, String name, long size,
      int versionId, boolean freeTraffic, Context context) {
    this.pname = pname;
    this.md5 = md5;
    this.url = url;
    this.iconUrl = iconUrl;
    this.name = name;
    this.size = size;
    this.versionId = versionId;
    this.freeTraffic = freeTraffic;
    this.context = context;
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    return AppsDownloadHelper.createAppDownload(pname, md5, url, iconUrl, name, size, versionId,
        freeTraffic, null, null, null);
  }
}
