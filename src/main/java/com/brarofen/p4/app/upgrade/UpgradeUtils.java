package com.brarofen.p4.app.upgrade;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.PhoenixApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules of the store's app upgrades.
 */
public final class UpgradeUtils {

  private UpgradeUtils() {
  }

  /**
   * The store's own upgrade goes through the self-upgrade, never through the app upgrades.
   */
  public static boolean isUpgradeBlocked(LocalAppInfo app) {
    return app.getPackageName().equals(PhoenixApplication.getAppContext().getPackageName());
  }

  /**
   * The installed apps with an upgrade that is neither ignored nor blocked.
   */
  public static List<LocalAppInfo> getUpgradableApps() {
    List<LocalAppInfo> result = new ArrayList<LocalAppInfo>();
    for (LocalAppInfo app : AppManager.getInstance().getUpgradableApps()) {
      if (!app.isUpgradeIgnored() && !isUpgradeBlocked(app)) {
        result.add(app);
      }
    }
    return result;
  }

  public static int countUpgradable(List<LocalAppInfo> apps) {
    return apps == null ? 0 : apps.size();
  }
}
