package com.brarofen.p4.download;

import android.content.Context;
import android.os.Environment;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.Phoenix2Util;
import com.brarofen.p4.selfupgrade.SelfUpdateResult;

import java.io.File;

/**
 * Checks made before a download is queued.
 */
public final class DownloadTask {

  /** Room kept free beside the file itself. */
  static final long RESERVED_BYTES = 10L * 1024 * 1024;

  private DownloadTask() {
  }

  /**
   * Whether the download folder's storage has room for the given number of bytes; an unknown size
   * (0 or less) needs only the reserve.
   */
  public static boolean hasEnoughSpace(long bytes) {
    File dir = Environment.getExternalStorageDirectory();
    if (dir == null || !dir.exists()) {
      return false;
    }
    return dir.getUsableSpace() >= Math.max(bytes, 0) + RESERVED_BYTES;
  }

  /**
   * Whether a download of this package's upgrade is already queued or running.
   */
  public static boolean isUpgradeTaskRunning(String packageName, LocalAppInfo.UpgradeInfo upgradeInfo) {
    DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(packageName);
    if (info == null) {
      return false;
    }
    DownloadInfo.Status status = info.getStatus();
    return status == DownloadInfo.Status.DOWNLOADING || status == DownloadInfo.Status.PENDING
        || status == DownloadInfo.Status.CREATED;
  }

  /**
   * Starts the download of an installed app's upgrade (its full apk, shown in the notification);
   * false when the store knows no upgrade for it.
   */
  public static boolean startUpgrade(Context context, String packageName, String referrer) {
    LocalAppInfo app = AppManager.getInstance().getLocalAppInfo(packageName);
    LocalAppInfo.UpgradeInfo upgrade = app == null ? null : app.getUpgradeInfo();
    if (upgrade == null) {
      return false;
    }
    DownloadRequest request = DownloadRequest.newBuilder()
        .setUrl(upgrade.getFullUrl())
        .setContentType(DownloadInfo.ContentType.APP)
        .setIdentity(packageName)
        .setPackageName(packageName)
        .setName(app.getTitle())
        .setFileSize(upgrade.getFullSize())
        .setReferer(referrer)
        .addExtra("version_code", String.valueOf(upgrade.getVersionCode()))
        .build();
    DownloadManager.getInstance().downloadAsync(request);
    return true;
  }

  /**
   * Downloads a new version of the store itself in the background: no download notification;
   * DownloadManager posts the install notification when it is done.
   */
  public static void downloadSelfUpgrade(SelfUpdateResult result) {
    DownloadRequest request = DownloadRequest.newBuilder()
        .setUrl(result.getPath())
        .setContentType(DownloadInfo.ContentType.APP)
        .setIdentity(Phoenix2Util.PHOENIX2_PACKAGE_NAME)
        .setName(result.getUpdateTitle())
        .setFileSize(result.getApkSize())
        .setShowNotification(false)
        .addExtra("version", result.getVersion())
        .build();
    if (request != null) {
      DownloadManager.getInstance().downloadAsync(request);
    }
  }
}
