package com.brarofen.p4.download.notification;

import com.brarofen.p4.download.DownloadInfo;

/**
 * The notifications of downloads of a named group (their extras carry "group_name"): each
 * download of the group is shown through the common notifier.
 */
public final class GroupDownloadNotificationProxy {

  private static GroupDownloadNotificationProxy instance;

  private GroupDownloadNotificationProxy() {
  }

  public static synchronized GroupDownloadNotificationProxy getInstance() {
    if (instance == null) {
      instance = new GroupDownloadNotificationProxy();
    }
    return instance;
  }

  public final void onDownloadChanged(DownloadInfo info) {
    CommonDownloadNotifier.getInstance().onDownloadChanged(info);
  }
}
