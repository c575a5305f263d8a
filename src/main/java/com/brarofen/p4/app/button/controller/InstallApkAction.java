package com.brarofen.p4.app.button.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.brarofen.appmanager.AppManager;
import com.brarofen.mvc.Action;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.utils.ActivityUtils;

import java.io.File;

/**
 * Hands a downloaded apk to the system installer.
 */
final class InstallApkAction implements Action
{
  private final Context context;
  private final DownloadInfo info;

  InstallApkAction(Context context, DownloadInfo info)
  {
    this.context = context;
    this.info = info;
  }

  @Override
  public void execute()
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(FileProvider.getUriForFile(context, AppManager.FILES_AUTHORITY,
        new File(info.getFilePath())),
        "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    ActivityUtils.safeStartActivity(context, intent);
  }
}
