package com.brarofen.p4.app.action;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.brarofen.appmanager.AppManager;
import com.brarofen.mvc.Action;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.utils.ActivityUtils;

import java.io.File;

/**
 * Installs the app version of a button model: a finished download of the package goes to the
 * system installer, else the version's apk is downloaded (and installed when it finishes). With
 * forceDownload, the apk is always downloaded, since a finished download of the package may hold
 * another version.
 */
public class AppInstallAction implements Action
{
  /**
   * Told once the install has been handed on, to the installer or to the download manager.
   */
  public interface Callback
  {
    void onInstallStarted(boolean downloading);
  }

  private final Activity activity;
  private final AppButtonModel model;
  private final Callback callback;
  private final boolean forceDownload;

  public AppInstallAction(Activity activity, AppButtonModel model)
  {
    this(activity, model, null, false);
  }

  public AppInstallAction(Activity activity, AppButtonModel model, Callback callback, boolean forceDownload)
  {
    this.activity = activity;
    this.model = model;
    this.callback = callback;
    this.forceDownload = forceDownload;
  }

  @Override
  public void execute()
  {
    DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(model.getPackageName());
    boolean downloading;
    if (!forceDownload && info != null && info.getStatus() == DownloadInfo.Status.SUCCESS
        && info.getFilePath() != null && new File(info.getFilePath()).exists())
    {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(FileProvider.getUriForFile(activity, AppManager.FILES_AUTHORITY,
          new File(info.getFilePath())),
          "application/vnd.android.package-archive");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      ActivityUtils.safeStartActivity(activity, intent);
      downloading = false;
    }
    else
    {
      DownloadManager.getInstance().downloadAsync(DownloadRequest.newVersionedBuilder()
          .setUrl(model.getDownloadUrl())
          .setContentType(DownloadInfo.ContentType.APP)
          .setPackageName(model.getPackageName())
          .setName(model.getTitle())
          .setIdentity(model.getPackageName())
          .build());
      downloading = true;
    }
    if (callback != null)
    {
      callback.onInstallStarted(downloading);
    }
  }
}
