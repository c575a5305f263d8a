/*
 * Builds the single notification that summarises a group of app downloads. buildNotification
 * resets the counters and name lists held in fields, then tallies each DownloadInfo in the map by
 * status. From those tallies it derives one GroupStatus and picks title and message strings for
 * the upgrade or non-upgrade form of that status. Because the tallies are instance fields on a
 * shared singleton, calls must not overlap. Pending, downloading and paused give an ongoing
 * notification with a large icon, while success gives a dismissable one.
 */
package com.brarofen.p4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.ixvilin.R;
import com.brarofen.base.utils.StringUtil;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.notification.BaseDownloadNotificationManager;

import java.util.ArrayList;
import java.util.Map;

public final class AppDownloadNotificationManager extends BaseDownloadNotificationManager {
  /**
   * Created lazily in getInstance, which is synchronized so that only one instance is made.
   */
  private static AppDownloadNotificationManager instance;

  /**
   * Set for each entry from whether group_size is present. It is not reset at the start of a call,
   * so an empty map keeps the value from the previous call.
   */
  private boolean isUpgrade = false;

  public static enum GroupStatus {
    PENDING, DOWNLOADING, PAUSED, SUCCESS, DELETE
  }

  /**
   * Tallies that are rebuilt on every buildNotification call and only mean something during that
   * call.
   */
  private int pendingCount;
  private int successCount;
  private int pausedCount;
  private int deletedCount;
  private int downloadingCount;
  private int groupSize;
  private boolean hasDownloading;
  private boolean allPending;
  private String groupTitle;

  private ArrayList<String> downloadingNames = new ArrayList<String>();
  private ArrayList<String> successNames = new ArrayList<String>();
  private ArrayList<String> pausedNames = new ArrayList<String>();

  private AppDownloadNotificationManager() {
    super(PhoenixApplication.getAppContext());
  }

  public static synchronized AppDownloadNotificationManager getInstance() {
    if (instance == null) {
      instance = new AppDownloadNotificationManager();
    }
    return instance;
  }

  /**
   * These three overrides only delegate to the base class and make the methods final.
   */
  @Override
  protected final void refreshNotification(String packageName) {
    super.refreshNotification(packageName);
  }

  @Override
  protected final void refreshNotification(String packageName, boolean immediately) {
    super.refreshNotification(packageName, immediately);
  }

  @Override
  protected final void cancelNotification(String packageName) {
    super.cancelNotification(packageName);
  }

  @Override
  protected final Notification buildNotification(String packageName, long when, Map<String, DownloadInfo> downloadInfos) {
    // Everything is reset first because the fields carry over from the last call. allPending
    // starts true and is cleared by any success, downloading, paused or failed entry.
    pendingCount = 0;
    successCount = 0;
    pausedCount = 0;
    deletedCount = 0;
    groupSize = 0;
    downloadingCount = 0;
    hasDownloading = false;
    allPending = true;
    groupTitle = null;

    pausedNames.clear();
    downloadingNames.clear();
    successNames.clear();

    for (DownloadInfo downloadInfo : downloadInfos.values()) {
      DownloadInfo.Status status = downloadInfo.getStatus();
      // The file path is what the messages list as each app's name.
      String title = downloadInfo.getFilePath();
      try {
        // Each entry overwrites groupSize, so the last entry iterated decides it. Without
        // group_size the entry counts as an upgrade and the size is parsed from group_name
        // instead, and a missing or non-numeric value becomes 0.
        if (downloadInfo.getExtra("group_size") == null) {
          isUpgrade = true;
          groupSize = Integer.parseInt(downloadInfo.getExtra("group_name"));
        } else {
          groupSize = Integer.parseInt(downloadInfo.getExtra("group_size"));
          isUpgrade = false;
        }
      } catch (NumberFormatException e) {
        groupSize = 0;
      }
      // Keeps the first non-null group title found.
      if (groupTitle == null) {
        groupTitle = downloadInfo.getExtra("group_app_title");
      }
      if (DownloadInfo.Status.SUCCESS == status) {
        successCount++;
        allPending = false;
        successNames.add(title);
      } else if (DownloadInfo.Status.DOWNLOADING == status) {
        hasDownloading = true;
        allPending = false;
        downloadingCount++;
        downloadingNames.add(title);
      } else if (DownloadInfo.Status.PAUSED == status) {
        pausedCount++;
        allPending = false;
        pausedNames.add(title);
      } else if (DownloadInfo.Status.DELETED == status) {
        deletedCount++;
      } else if (DownloadInfo.Status.PENDING == status) {
        pendingCount++;
      } else if (DownloadInfo.Status.FAILED == status) {
        allPending = false;
      }
    }
    // Deleted entries are subtracted from the declared size and the result is floored at 0:
    // group_size 5 with 2 deleted gives 3, and 1 with 2 deleted gives 0.
    groupSize -= deletedCount;
    groupSize = groupSize < 0 ? 0 : groupSize;

    DownloadInfo delete = getLatestDownloadInfo();
    // When nothing is downloading, paused or pending and the base class's latest info is a
    // deletion, no notification is built and null is returned.
    if (downloadingCount == 0
        && pausedCount == 0
        && pendingCount == 0
        && delete != null
        && delete.getStatus() == DownloadInfo.Status.DELETED) {
      return null;
    }

    // The checks run in order: all pending, then any downloading, then paused. hasDownloading is
    // true exactly when downloadingCount is non-zero, so the third test reduces to pausedCount <=
    // 0. For example, 3 successes and 1 paused gives PAUSED, and 3 successes and 1 failed gives
    // SUCCESS.
    GroupStatus groupStatus = allPending ?
        GroupStatus.PENDING
        : hasDownloading ?
            GroupStatus.DOWNLOADING
            : downloadingCount != 0 || pausedCount <= 0 ?
                GroupStatus.SUCCESS
                : GroupStatus.PAUSED;

    String title = null;
    boolean isOnGoing = true;
    Bitmap icon = null;
    String message = null;
    final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

    switch (groupStatus) {
      case PENDING:
        if (isUpgrade) {
          title = String.format(context.getString(R.string.app_group_upgrade_title), groupSize);
          message = groupTitle;
        } else {
          title = String.format(context.getString(R.string.special_app_group_download_title), packageName);
          message = String.format(context.getString(R.string.special_app_group_download_pending_msg), groupSize, groupTitle);
        }
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.downloading);
        isOnGoing = true;
        break;
      case DOWNLOADING:
        if (isUpgrade) {
          title = String.format(
              context.getString(R.string.app_group_upgrade_title),
              groupSize);
          message = String.format(
              context.getString(R.string.app_group_upgrade_loading_msg),
              successCount, StringUtil.join(downloadingNames, ","));
        } else {
          title = String.format(
              context.getString(R.string.special_app_group_download_title),
              packageName);
          message = String.format(
              context.getString(R.string.special_app_group_download_loading_msg),
              groupSize, successCount, StringUtil.join(downloadingNames, ","));
        }
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.downloading);
        isOnGoing = true;
        break;
      case PAUSED:
        // The four branches cover every pairing of successCount zero or positive with isUpgrade,
        // because the counter only counts up from 0.
        if (successCount > 0 && !isUpgrade) {
          title = String.format(
              context.getString(R.string.special_app_group_paused_title),
              packageName);
          message = String.format(
              context.getString(R.string.special_app_group_paused_loading_msg),
              groupSize, successCount, StringUtil.join(pausedNames, ","));
        } else if (successCount == 0 && !isUpgrade) {
          title = String.format(
              context.getString(R.string.special_app_group_paused_title),
              packageName);
          message = String.format(
              context.getString(R.string.special_app_group_paused_pending_msg),
              groupSize, groupTitle);
        } else if (successCount > 0 && isUpgrade) {
          title = String.format(
              context.getString(R.string.app_group_upgrade_paused_title),
              groupSize);
          message = String.format(
              context.getString(R.string.app_group_upgrade_paused_loading_msg),
              successCount,
              StringUtil.join(pausedNames, ","));
        } else if (successCount == 0 && isUpgrade) {
          title = String.format(
              context.getString(R.string.app_group_upgrade_paused_title),
              groupSize);
          message = String.format(
              context.getString(R.string.app_group_upgrade_paused_pending_msg),
              groupTitle);
        }
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.downloading);
        isOnGoing = true;
        break;
      case SUCCESS:
        if (isUpgrade) {
          title = String.format(
              context.getString(R.string.app_group_upgrade_success_title),
              groupSize);
          message = StringUtil.join(successNames, ",");
        } else {
          title = String.format(context.getString(R.string.special_app_group_success_title), packageName);
          // The non-upgrade success message reuses the pending-message format, with the joined
          // success names in place of the group title.
          message = String.format(context.getString(R.string.special_app_group_download_pending_msg), groupSize, StringUtil.join(successNames, ","));
        }
        isOnGoing = false;
        break;
    }

    // An ongoing notification cannot be swiped away and does not auto-cancel, while the SUCCESS
    // one does both.
    notificationBuilder.setContentTitle(title)
        .setContentText(message)
        .setSmallIcon(R.drawable.stat_icon)
        .setOngoing(isOnGoing)
        .setAutoCancel(isOnGoing ? false : true);

    // Only the non-success branches load a large icon; under SUCCESS it stays null and none is
    // set.
    if (null != icon) {
      notificationBuilder.setLargeIcon(icon);
    }
    notificationBuilder.setWhen(when);

    Intent intent = SearchLauncher.createIntent(context, MyThingItem.DOWNLOAD);

    // The package's notification id is used as the request code for the PendingIntent that opens
    // the SearchLauncher intent for the DOWNLOAD item.
    notificationBuilder.setContentIntent(PendingIntent.getActivity(context, getNotificationId(packageName), intent, 0));

    return notificationBuilder.build();
  }
}
