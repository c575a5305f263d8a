package com.brarofen.p4.download.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.p4.download.DownloadInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One notification for a group of downloads: downloads are grouped by their "group_name" extra
 * (their identity when they have none), and each change rebuilds the group's notification, at
 * most once per REFRESH_DELAY_MILLIS unless asked to refresh at once.
 */
public abstract class BaseDownloadNotificationManager {

  public static final long REFRESH_DELAY_MILLIS = 500;
  static final int NOTIFICATION_ID_BASE = 30000;

  protected final Context context;
  private final NotificationHelper helper;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Map<String, Map<String, DownloadInfo>> groups =
      new HashMap<String, Map<String, DownloadInfo>>();
  private final Map<String, Long> whens = new HashMap<String, Long>();
  private final Set<String> pending = new HashSet<String>();
  private volatile DownloadInfo latestDownloadInfo;

  protected BaseDownloadNotificationManager(Context context) {
    this.context = context;
    this.helper = new DefaultNotificationHelper(context);
  }

  /**
   * The notification of a group, or null for none.
   */
  protected abstract Notification buildNotification(String groupKey, long when,
      Map<String, DownloadInfo> downloadInfos);

  protected String getGroupKey(DownloadInfo downloadInfo) {
    String group = downloadInfo.getExtra("group_name");
    return group != null ? group : downloadInfo.getIdentity();
  }

  protected int getNotificationId(String groupKey) {
    return NOTIFICATION_ID_BASE + (groupKey.hashCode() & 0xffff);
  }

  /**
   * The download whose change came last.
   */
  protected DownloadInfo getLatestDownloadInfo() {
    return latestDownloadInfo;
  }

  public void onDownloadChanged(DownloadInfo downloadInfo) {
    latestDownloadInfo = downloadInfo;
    String key = getGroupKey(downloadInfo);
    if (key == null) {
      return;
    }
    synchronized (groups) {
      Map<String, DownloadInfo> group = groups.get(key);
      if (group == null) {
        group = new LinkedHashMap<String, DownloadInfo>();
        groups.put(key, group);
        whens.put(key, System.currentTimeMillis());
      }
      group.put(String.valueOf(downloadInfo.getId()), downloadInfo);
    }
    boolean immediately = downloadInfo.getStatus() != DownloadInfo.Status.DOWNLOADING;
    refreshNotification(key, immediately);
  }

  protected void refreshNotification(String groupKey) {
    Map<String, DownloadInfo> snapshot;
    long when;
    synchronized (groups) {
      pending.remove(groupKey);
      Map<String, DownloadInfo> group = groups.get(groupKey);
      if (group == null) {
        return;
      }
      snapshot = new LinkedHashMap<String, DownloadInfo>(group);
      when = whens.get(groupKey);
    }
    Notification notification = buildNotification(groupKey, when, snapshot);
    if (notification == null) {
      helper.cancel(getNotificationId(groupKey));
    } else {
      helper.show(getNotificationId(groupKey), notification);
    }
  }

  protected void refreshNotification(final String groupKey, boolean immediately) {
    if (immediately) {
      refreshNotification(groupKey);
      return;
    }
    synchronized (groups) {
      if (!pending.add(groupKey)) {
        return;
      }
    }
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        refreshNotification(groupKey);
      }
    }, REFRESH_DELAY_MILLIS);
  }

  protected void cancelNotification(String groupKey) {
    synchronized (groups) {
      groups.remove(groupKey);
      whens.remove(groupKey);
      pending.remove(groupKey);
    }
    helper.cancel(getNotificationId(groupKey));
  }
}
