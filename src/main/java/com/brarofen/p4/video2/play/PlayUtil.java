/*
 * Static helpers for the video play flow. They decide which install dialog a provider app needs
 * from the app manager's installed and upgradable lists, collect provider names from play models,
 * and show the play-failed toast using the application context.
 */
package com.brarofen.p4.video2.play;

import android.text.TextUtils;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.video2.model.VideoPlayModel;

import java.util.ArrayList;
import java.util.List;

public final class PlayUtil {

  public enum InstallType {
    DIALOG_UPGRADE, DIALOG_INSTALL, DIALOG_INSTALLED;
  }

  /**
   * Starts from DIALOG_INSTALLED. A package that is not installed, or is installed but has no app
   * info, gives DIALOG_INSTALL. An installed package that also appears in the upgradable list
   * gives DIALOG_UPGRADE. For example, an installed package with no app info record yields
   * DIALOG_INSTALL, not DIALOG_INSTALLED.
   */
  public static InstallType getInstallType(String packageName) {
    InstallType installType = InstallType.DIALOG_INSTALLED;
    if (AppManager.getInstance().isInstalled(packageName)
        && AppManager.getInstance().getAppInfo(packageName) != null) {
      for (LocalAppInfo localAppInfo : AppManager.getInstance().getUpgradableApps()) {
        if (localAppInfo != null && TextUtils.equals(localAppInfo.getPackageName(), packageName)) {
          installType = InstallType.DIALOG_UPGRADE;
        }
      }
    } else {
      installType = InstallType.DIALOG_INSTALL;
    }
    return installType;
  }

  /**
   * Always returns a new list, keeping the input order. The list is empty when the input is null
   * or empty.
   */
  public static List<String> getProviderNames(List<VideoPlayModel> playModels) {
    List<String> providerNames = new ArrayList<String>();
    if (playModels != null && !playModels.isEmpty()) {
      for (VideoPlayModel model : playModels) {
        providerNames.add(model.providerName);
      }
    }
    return providerNames;
  }

  public static void showPlayFailedToast() {
    Toast.makeText(PhoenixApplication.getAppContext(),
        PhoenixApplication.getAppContext().getString(R.string.play_failed), Toast.LENGTH_SHORT)
        .show();
  }

}
