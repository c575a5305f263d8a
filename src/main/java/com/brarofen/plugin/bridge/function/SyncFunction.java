/*
 * Declares backup and sync capabilities: backup decisions and triggers, photo download control,
 * settings and cloud screens, and handling of sync-change and SMS intents. Two nested
 * sub-functions are reached through getters. SyncInitFunction sets up the application and account
 * profile and supplies a background runner and schedule checker. MediaFunction scans files and
 * tests paths against the photo folder. OnScanCompletedListener receives a scanned path together
 * with its resulting Uri.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.view.View;

public interface SyncFunction extends BaseFunction {

  public interface SyncInitFunction extends BaseFunction {
    public void initApplication(Context context);

    public void initAccountProfile(Context context, Handler handler);

    /**
     * Builds a runner for a given channel string, linking sync into the BackgroundServiceFuntion
     * runner contract.
     */
    public BackgroundServiceFuntion.IBackgroundRunner getBackgroundRunner(Context context,
        String channel);

    public AlarmServiceFunction.ScheduleChecker createScheduleChecker(Context context);
  }

  public interface OnScanCompletedListener {

    public void onScanCompleted(String path, Uri uri);
  }

  public interface MediaFunction extends BaseFunction {

    public void scanFile(Context context, String[] paths, String[] mimeTypes,
        OnScanCompletedListener listener);

    /**
     * excludeScreenshots lets the caller choose whether screenshot paths count in this test.
     */
    public boolean inPhotoFolder(String path, boolean excludeScreenshots);
  }

  public void backupAllData(Context context);

  /**
   * These three flags are read separately, so photos, apps and automatic backup can be enabled
   * independently.
   */
  public boolean needBackupPhotos();

  public boolean needBackupApps();

  public boolean needAutoBackup();

  public void hideAllTips(View view);

  /**
   * Photo download is started and stopped through a pair of calls that each take a Context.
   */
  public void startDownloadPhoto(Context context);

  public void stopDownloadPhoto(Context context);

  public MediaFunction getMediaFunction();

  public SyncInitFunction getSyncInitFunction();

  public void onBackgroundSettingBackupPreferenceClick(Context context, Preference preference);

  public void startBackupSettingActivity(Context context);

  public void handleSyncChangeReceiver(Context context, Intent intent);

  public void handleSmsReceivedIntent(Context context, Intent intent);

  public void startCloudActivity(Context context, Bundle bundle);

  public void startBackupPhotosActivity(Context context, String source);
  
  /**
   * 设置所有项是否接受备份
   * @param context
   * @param accept
   */
  public void setAllAcceptBackup(Context context, boolean accept);
}
