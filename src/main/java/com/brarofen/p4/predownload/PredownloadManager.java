package com.brarofen.p4.predownload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.PhoenixApplication;

import java.util.List;

/**
 * Pre-downloads the upgrades of installed apps over wifi: one UpgradeIntentService request per
 * upgradable app, whose data URI ends with the package name.
 */
public final class PredownloadManager {

  static final String UPGRADE_URI_PREFIX = "predownload://upgrade/";

  private static PredownloadManager instance;

  private PredownloadManager() {
  }

  public static synchronized PredownloadManager getInstance() {
    if (instance == null) {
      instance = new PredownloadManager();
    }
    return instance;
  }

  /**
   * Returns the number of requests sent; none when upgrades are off or wifi is not connected.
   */
  public int start() {
    Context context = PhoenixApplication.getAppContext();
    if (!AppSettingsManager.isUpgradeEnabled() || !NetworkUtil.isWifiConnected(context)) {
      return 0;
    }
    List<LocalAppInfo> apps = AppManager.getInstance().getUpgradableApps();
    if (apps == null) {
      return 0;
    }
    int count = 0;
    for (LocalAppInfo app : apps) {
      Intent intent = new Intent(context, UpgradeIntentService.class);
      intent.setData(Uri.parse(UPGRADE_URI_PREFIX + app.getPackageName()));
      context.startService(intent);
      count++;
    }
    return count;
  }
}
