package com.brarofen.p4.predownload;

import android.text.TextUtils;

import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadRequest;

/**
 * The silent download of an app's upgrade: its full apk, named by package, without a
 * notification.
 */
final class DownloadRequestFactory {

  private DownloadRequestFactory() {
  }

  static DownloadRequest create(LocalAppInfo app) {
    LocalAppInfo.UpgradeInfo upgrade = app.getUpgradeInfo();
    return DownloadRequest.newBuilder()
        .setUrl(upgrade.getFullUrl())
        .setContentType(DownloadInfo.ContentType.APP)
        .setIdentity(app.getPackageName())
        .setPackageName(app.getPackageName())
        .setName(app.getTitle())
        .setFileSize(upgrade.getFullSize())
        .setFileName(app.getPackageName() + "-" + upgrade.getVersionCode() + ".apk")
        .setShowNotification(false)
        .addExtra("version_code", String.valueOf(upgrade.getVersionCode()))
        .build();
  }

  /**
   * The same download: the same address and the same version.
   */
  static boolean isSameRequest(DownloadInfo info, DownloadRequest request) {
    return request != null && TextUtils.equals(info.getUrl(), request.url)
        && TextUtils.equals(info.getExtra("version_code"), request.getExtra("version_code"));
  }
}
