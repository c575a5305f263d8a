package com.brarofen.p4.download;

/**
 * After a group's change: a failed group is retried while its stored retry count is below
 * MAX_GROUP_RETRIES (each retry raises it).
 */
final class SubscribeChangeHandler implements Runnable {

  static final int MAX_GROUP_RETRIES = 3;

  private final DownloadManager manager;
  private final DownloadInfo downloadInfo;

  SubscribeChangeHandler(DownloadManager manager, DownloadInfo downloadInfo) {
    this.manager = manager;
    this.downloadInfo = downloadInfo;
  }

  @Override
  public final void run() {
    if (!(downloadInfo instanceof DownloadInfoGroup)
        || downloadInfo.getStatus() != DownloadInfo.Status.FAILED) {
      return;
    }
    DownloadGroupInfoManager groups = DownloadGroupInfoManager.getInstance();
    Long groupId = groups.getGroupId(downloadInfo.getId());
    DownloadGroupInfoManager.GroupInfo groupInfo =
        groupId == null ? null : groups.getGroupInfo(groupId);
    if (groupInfo == null || groupInfo.retryTimes >= MAX_GROUP_RETRIES) {
      return;
    }
    groups.updateGroup(groupInfo, groupInfo.attachedIds, groupInfo.isComplete,
        groupInfo.retryTimes + 1);
    manager.retryInternal(downloadInfo);
  }
}
