package com.brarofen.p4.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the store tells AppManager about installed apps: the upgrades it found for them (put here
 * by the upgrade check) and the upgrades the user chose to ignore (kept in preferences).
 */
public class AppManagerCallback implements AppManager.Callback {

  static final String PREFS = "app_upgrade";
  static final String KEY_IGNORED = "ignored_packages";

  private static final Map<String, LocalAppInfo.UpgradeInfo> upgrades =
      new ConcurrentHashMap<String, LocalAppInfo.UpgradeInfo>();

  private final SharedPreferences preferences;

  public AppManagerCallback(Context context) {
    preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public static void putUpgradeInfo(String packageName, LocalAppInfo.UpgradeInfo upgradeInfo) {
    if (upgradeInfo == null) {
      upgrades.remove(packageName);
    } else {
      upgrades.put(packageName, upgradeInfo);
    }
  }

  @Override
  public LocalAppInfo.UpgradeInfo getUpgradeInfo(LocalAppInfo app) {
    return app == null ? null : upgrades.get(app.getPackageName());
  }

  @Override
  public boolean isUpgradeIgnored(String packageName) {
    return preferences.getStringSet(KEY_IGNORED, Collections.<String>emptySet())
        .contains(packageName);
  }

  public void setUpgradeIgnored(String packageName, boolean ignored) {
    Set<String> packages = new HashSet<String>(
        preferences.getStringSet(KEY_IGNORED, Collections.<String>emptySet()));
    if (ignored) {
      packages.add(packageName);
    } else {
      packages.remove(packageName);
    }
    preferences.edit().putStringSet(KEY_IGNORED, packages).apply();
  }
}
