/*
 * Decides whether to show a dialog asking the user to install the app that provided a wallpaper,
 * and shows it. showWallpaperPromote takes the wallpaper's first provider name and package and
 * checks its promotType bit mask against the calling scene. It then asks Config, AppManager and
 * WallpaperProviderManager whether promotion is allowed. Only then, and only when the context is a
 * live Activity, does it log the display, show the dialog and mark the provider as promoted.
 */
package com.brarofen.p4.wallpaper.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.view.dialog.AlertDialog2;
import com.brarofen.p4.wallpaper.WallpaperProviderManager;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.model.WallpaperProviderInfo;

public final class WallpaperProviderUtil {

  /**
   * Scenes are bit flags tested against Wallpaper.promotType: a type of 0x03 allows both scenes,
   * and 0x02 allows only DOWNLOAD.
   */
  public enum PromoteScene {
    SET(0x01),
    DOWNLOAD(0x02);

    private int value;

    private PromoteScene(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }


  public static void showWallpaperPromote(Context context, PromoteScene scene, Wallpaper wallpaper) {
    String providerName = null;
    String providerPackageName = null;

    if (wallpaper.providerNames != null && !wallpaper.providerNames.isEmpty()) {
      providerName = wallpaper.providerNames.get(0);
    }

    if (wallpaper.providerPackageNames != null && !wallpaper.providerPackageNames.isEmpty()) {
      providerPackageName = wallpaper.providerPackageNames.get(0);
    }

    int promotType = wallpaper.promotType;

    // A zero promotType has no scene bits set, so nothing can be promoted; a missing provider name
    // or package also ends the call here.
    if (providerName == null || providerPackageName == null || promotType == 0x00) {
      return;
    }

    WallpaperProviderManager.getInstance();
    final WallpaperProviderInfo providerInfo = WallpaperProviderManager.getProviderInfo(providerPackageName);

    if (providerInfo == null) {
      return;
    }

    boolean shouldPromote = false;

    // Both cases run the same test with their own flag: the scene bit must be set, promotion must
    // be enabled in Config, the provider app must not be installed, and the manager must allow
    // another promotion for that package.
    switch (scene) {
      case SET:
        if ((promotType & PromoteScene.SET.getValue()) == PromoteScene.SET.getValue()) {
          if (Config.isPromoteEnabled() && AppManager.getInstance().getInstalledApp(providerInfo.packageName) == null) {
            WallpaperProviderManager.getInstance();
            if (WallpaperProviderManager.canPromote(providerInfo.packageName)) {
              shouldPromote = true;
            }
          }
        }
        break;
      case DOWNLOAD:
        if ((promotType & PromoteScene.DOWNLOAD.getValue()) == PromoteScene.DOWNLOAD.getValue()) {
          if (Config.isPromoteEnabled() && AppManager.getInstance().getInstalledApp(providerInfo.packageName) == null) {
            WallpaperProviderManager.getInstance();
            if (WallpaperProviderManager.canPromote(providerInfo.packageName)) {
              shouldPromote = true;
            }
          }
        }
        break;
      default:
        break;
    }

    if (!shouldPromote) {
      return;
    }

    // The dialog needs a live Activity; returning here also skips the log and markPromoted, so the
    // provider stays unmarked.
    if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
      return;
    }

    WallpaperLogUtil.logPromoteEvent(scene, providerName, providerPackageName, "display");
    // The message is HTML, formatted with the provider name and the provider app's title; the
    // positive button starts the install and the negative one defers it, each carrying the scene
    // and provider for logging.
    new AlertDialog2.Builder(context).setTitle(R.string.tips)
        .setMessage(Html.fromHtml(String.format(PhoenixApplication.getAppContext().getString(R.string.wallpaper_promote_message), providerName,
                providerInfo.appInfo.getTitle()))).setPositiveButton(R.string.install_dialog_download_and_install,
            new InstallClickListener(providerInfo, scene, providerName, providerPackageName))
        .setNegativeButton(R.string.remind_later, new RemindLaterListener(scene, providerName, providerPackageName)).show();
    WallpaperProviderManager.getInstance();
    WallpaperProviderManager.markPromoted(providerPackageName);
  }
}
