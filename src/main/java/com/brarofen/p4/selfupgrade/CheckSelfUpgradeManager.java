package com.brarofen.p4.selfupgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.base.utils.SharePrefSubmitor;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.download.rpc.DownloadConstants;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brarofen.log.LogReporter;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.NavigationHelper;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.ExploreActivity;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadTask;
import com.brarofen.p4.http.delegate.WechatShareAction;
import com.brarofen.p4.view.dialog.AlertDialog2;
import com.brarofen.p4.view.dialog.SelfUpgradeDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

@SuppressWarnings("deprecation")
public final class CheckSelfUpgradeManager {

  private static final int SELF_UPGRADE_NOTIFICATION_ID = 10205;

  public static void checkSelfUpgradeIfNeeded() {
    long lastCheckSelfUpgradeTime =
        Config.getPreferences().getLong("last_check_self_upgrade_time", 0L);
    // DateUtils.isToday compares against the device's local calendar day, so the check runs at
    // most once per calendar day, not once per 24 hours. A stored value of 0 (never checked) is
    // never today, so the first call always schedules a check.
    if (!DateUtils.isToday(lastCheckSelfUpgradeTime)) {
      ThreadPool.execute(new DailyCheckTask());
    }
  }

  static ProgressDialog progressDialog;

  /**
   * Shows a cancelable, indeterminate progress dialog and runs the check in the background. The
   * dialog is held in a static field so onManualCheckFinished can dismiss it. A second call before
   * the first finishes overwrites the field, leaving the earlier dialog unreferenced.
   */
  public static void checkSelfUpgradeWithDialog(final Context context) {
    progressDialog =
        ProgressDialog.show(context, "", context.getString(R.string.setting_dialog_content_update),
            true, true);
    // The weak reference lets the activity be collected while the network check is still running.
    // The result is then dropped silently instead of being shown on a dead context.
    final WeakReference<Context> weakRef = new WeakReference<Context>(context);
    ThreadPool.execute(new ManualCheckTask(weakRef), ThreadPool.Priority.LOW);
  }

  public static void setLastIgnoreSelfUpgradeTime(long time) {
    SharedPreferences sharedPreferences = Config.getPreferences();
    Editor editor = sharedPreferences.edit();
    editor.putLong("last_ignore_self_upgrade_time", time);
    SharePrefSubmitor.submit(editor);
  }

  public static void checkSelfUpgradeInView(Context context, View view, AlertDialog2 dialog) {
    TextView textView = (TextView) view.findViewById(R.id.check_textView);
    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.check_progressBar);
    final WeakReference<Context> weakRef = new WeakReference<Context>(context);
    ThreadPool.execute(new ViewCheckTask(weakRef, progressBar, textView, dialog),
        ThreadPool.Priority.LOW);
  }

  /**
   * This uses the same notification id as showUpdateNotification, so the install prompt replaces
   * the "update available" notice rather than stacking beside it.
   */
  static void showInstallNotification(DownloadInfo info) {
    NotificationManager notificationManager = (NotificationManager) PhoenixApplication
        .getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    Resources resources = PhoenixApplication.getAppContext().getResources();
    Notification notification =
        new Notification(R.drawable.stat_icon, "", System.currentTimeMillis());
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    Intent intent = new Intent("ixvilin.intent.action.DOWNLOAD_OPEN");
    // The download row id is appended to the content URI so the broadcast receiver can tell which
    // download to open.
    intent.setData(
        ContentUris.withAppendedId(DownloadConstants.ContentAuthority.contentUri, info.getId()));
    intent.putExtra("launch_from", "notification_self_upgrade");
    notification.setLatestEventInfo(PhoenixApplication.getAppContext(),
        resources.getString(R.string.self_update_notify_install),
        String.format(resources.getString(R.string.self_update_install),
            TextUtil.formatSizeInfo(info.getTotalBytes())),
        PendingIntent.getBroadcast(PhoenixApplication.getAppContext(), 0, intent, 0));
    notificationManager.notify(SELF_UPGRADE_NOTIFICATION_ID, notification);
  }

  /**
   * The title doubles as ticker and content title. An empty subtitle falls back to the generic
   * detail string.
   */
  static void showUpdateNotification(SelfUpdateResult result) {
    NotificationManager notificationManager = (NotificationManager) PhoenixApplication
        .getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    String updateTitle = result.getUpdateTitle();
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(PhoenixApplication.getAppContext());
    builder.setSmallIcon(R.drawable.stat_icon).setTicker(updateTitle).setContentTitle(updateTitle)
        .setWhen(System.currentTimeMillis()).setAutoCancel(true);
    if (!TextUtils.isEmpty(result.getUpdateSubTitle())) {
      builder.setContentText(result.getUpdateSubTitle());
    } else {
      builder.setContentText(PhoenixApplication.getAppContext().getResources()
          .getString(R.string.self_update_detail));
    }
    Intent intent = new Intent(PhoenixApplication.getAppContext(), ExploreActivity.class);
    intent.setAction("ixvilin.intent.action.ACTION_SELF_UPDATE_AVAILABLE");
    intent.putExtra("launch_from", "notification_self_upgrade");
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, so stale extras
    // from a previous notification are not reused.
    builder.setContentIntent(PendingIntent.getActivity(PhoenixApplication.getAppContext(), 0,
        intent, PendingIntent.FLAG_CANCEL_CURRENT));
    Intent downloadIntent =
        NavigationHelper.buildMyThingIntent(PhoenixApplication.getAppContext(),
            MyThingItem.DOWNLOAD);
    downloadIntent.putExtra("launch_from", "notification_self_upgrade");
    // The action button uses the same request code 0 but a different intent target. It therefore
    // gets its own PendingIntent and opens the download list.
    builder.addAction(0,
        PhoenixApplication.getAppContext().getString(R.string.self_update_background),
        PendingIntent.getActivity(PhoenixApplication.getAppContext(), 0, downloadIntent,
            PendingIntent.FLAG_CANCEL_CURRENT));
    notificationManager.notify(SELF_UPGRADE_NOTIFICATION_ID, builder.build());
  }

  public static void setLastIgnoreSelfUpgradeVersion(String version) {
    SharedPreferences sharedPreferences = Config.getPreferences();
    Editor editor = sharedPreferences.edit();
    editor.putString("last_ignore_self_upgrade_version", version);
    SharePrefSubmitor.submit(editor);
  }

  /**
   * The dialog is dismissed before the context is checked, so it is cleared even when the caller's
   * context is gone. A null result means the request failed, and a result without an update means
   * the app is current. Only a real update opens SelfUpgradeDialog.
   */
  static void onManualCheckFinished(WeakReference<Context> reference, SelfUpdateResult result,
      boolean manualCheck) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    Context context = reference.get();
    if (context != null) {
      if (result == null) {
        Toast.makeText(context, R.string.setting_toast_update_failed, Toast.LENGTH_SHORT).show();
      } else if (!result.hasUpdate()) {
        Toast.makeText(context, R.string.setting_toast_no_update, Toast.LENGTH_SHORT).show();
      } else {
        new SelfUpgradeDialog(context, result).show();
      }
    }
  }

  /**
   * Runs a blocking network request, so it must be called off the main thread. The last-check time
   * is written only when execute does not throw, so a failed check is retried on the next
   * checkSelfUpgradeIfNeeded call. Returns null on ExecutionException.
   */
  public static SelfUpdateResult checkSelfUpgrade() {
    SelfUpdateResult selfUpdateResult = null;
    String channel = Config.getChannel();
    int versionCode = SystemUtil.getVersionCode(PhoenixApplication.getAppContext());
    WechatShareAction request = new WechatShareAction();
    request.getRequestBuilder().setVersionCode(versionCode).setChannel(channel)
        .setPackageName(PhoenixApplication.getAppContext().getPackageName());

    try {
      selfUpdateResult = PhoenixApplication.getDataCache().execute(request);
      long currentTime = System.currentTimeMillis();
      SharedPreferences sharedPreferences = Config.getPreferences();
      Editor editor = sharedPreferences.edit();
      editor.putLong("last_check_self_upgrade_time", currentTime);
      SharePrefSubmitor.submit(editor);

      // The cached result is only written when an update exists. An earlier cached result
      // therefore survives a later "no update" reply, and getLastSelfUpgradeResult relies on the
      // version-code guard to discard it.
      if ((selfUpdateResult != null) && (selfUpdateResult.hasUpdate())) {
        SharedPreferences sharedPreferences2 = Config.getPreferences();
        Editor editor2 = sharedPreferences2.edit();
        if (selfUpdateResult == null) {
          editor2.remove("last_self_upgrade_result");
        } else {
          LocalSelfUpdateResult localSelfUpdateResult = new LocalSelfUpdateResult();
          // Stamps the cache with the installed version code at save time. After the app itself is
          // upgraded, the stored code is lower and the cache is ignored.
          localSelfUpdateResult.setVersionCode(
              SystemUtil.getVersionCode(PhoenixApplication.getAppContext()));
          localSelfUpdateResult.setUpdateResult(selfUpdateResult);
          String result =
              new Gson().toJson(localSelfUpdateResult,
                  new SaveResultTypeToken().getType());
          editor2.putString("last_self_upgrade_result", result);
        }

        SharePrefSubmitor.submit(editor2);

        // start the download in the background once per new version
        if (selfUpdateResult.getVersion() != null
            && !selfUpdateResult.getVersion().equals(Config.getLastAutoDownloadVersion())
            && AppSettingsManager.isAutoDownloadUpgradeEnabled()) {
          DownloadTask.downloadSelfUpgrade(selfUpdateResult);
          Config.setLastAutoDownloadVersion(selfUpdateResult.getVersion());
        }
      }
    } catch (ExecutionException e) {
      selfUpdateResult = null;
    }
    return selfUpdateResult;
  }

  /**
   * Returns null when nothing is cached, when the JSON is malformed, or when the cache was saved
   * by an older installed build. For example, a cache stamped 120 is dropped once version 121 is
   * installed.
   */
  public static SelfUpdateResult getLastSelfUpgradeResult() {
    SharedPreferences sharedPreferences = Config.getPreferences();
    String result = sharedPreferences.getString("last_self_upgrade_result", "");

    SelfUpdateResult selfUpdateResult = null;
    if (TextUtils.isEmpty(result) == false) {
      try {
        LocalSelfUpdateResult localSelfUpdateResult =
            new Gson().fromJson(result, new LoadResultTypeToken().getType());
        if (localSelfUpdateResult != null) {
          int versionCode = SystemUtil.getVersionCode(PhoenixApplication.getAppContext());
          if (localSelfUpdateResult.getVersionCode() >= versionCode) {
            selfUpdateResult = localSelfUpdateResult.getUpdateResult();
          }
        }
      } catch (JsonParseException e) {
        selfUpdateResult = null;
      }
    }
    return selfUpdateResult;
  }

  public static long getLastIgnoreSelfUpgradeTime() {
    SharedPreferences sharedPreferences = Config.getPreferences();
    return sharedPreferences.getLong("last_ignore_self_upgrade_time", 0L);
  }

  public static String getLastIgnoreSelfUpgradeVersion() {
    SharedPreferences sharedPreferences = Config.getPreferences();
    return sharedPreferences.getString("last_ignore_self_upgrade_version", "");
  }

  /**
   * Reports the mounted external storage size only. Total space is the block count times the block
   * size; for example, 1,000,000 blocks of 4096 bytes give 4,096,000,000. Nothing is sent when
   * storage is not mounted.
   */
  static void reportSdcardSpace() {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
      long blockSize = statFs.getBlockSize();
      long blockCount = statFs.getBlockCount();
      LogReporter reporter = Analytics.getLogReporter();
      long availableExternalStorage = SystemUtil.getAvailableExternalStorage();
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("sdcard_available_space", String.valueOf(availableExternalStorage));
      map.put("sdcard_total_space", String.valueOf(blockCount * blockSize));
      reporter.onEvent("sdcard_space", map);
    }
  }

  /**
   * Wraps a result with the version code of the app that stored it, so a stale cache can be
   * detected after upgrading.
   */
  public static class LocalSelfUpdateResult implements Serializable {

    private int versionCode;
    private SelfUpdateResult updateResult;

    public SelfUpdateResult getUpdateResult() {
      return updateResult;
    }

    public int getVersionCode() {
      return versionCode;
    }

    public void setUpdateResult(SelfUpdateResult updateResult) {
      this.updateResult = updateResult;
    }

    public void setVersionCode(int versionCode) {
      this.versionCode = versionCode;
    }
  }
}
