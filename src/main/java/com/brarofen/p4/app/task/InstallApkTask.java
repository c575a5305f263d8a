package com.brarofen.p4.app.task;

import android.os.AsyncTask;

import com.brarofen.p4.app.AppInstaller;
import com.brarofen.p4.download.DownloadInfo;

/**
 * Installs a downloaded apk, off the main thread.
 */
public class InstallApkTask extends AsyncTask<Void, Void, Boolean>
{
  private final DownloadInfo downloadInfo;

  public InstallApkTask(DownloadInfo downloadInfo)
  {
    this.downloadInfo = downloadInfo;
  }

  @Override
  protected Boolean doInBackground(Void... params)
  {
    return AppInstaller.install(downloadInfo.getFilePath(), downloadInfo.getPackageName(), false);
  }
}
