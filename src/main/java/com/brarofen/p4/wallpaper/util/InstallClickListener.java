package com.brarofen.p4.wallpaper.util;

import android.content.DialogInterface;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.wallpaper.model.WallpaperProviderInfo;

/** "Download and install": the provider app's detail opens and downloads it at once. */
final class InstallClickListener implements DialogInterface.OnClickListener {
  private final WallpaperProviderInfo providerInfo;
  private final WallpaperProviderUtil.PromoteScene scene;
  private final String providerName;
  private final String providerPackageName;

  InstallClickListener(WallpaperProviderInfo providerInfo, WallpaperProviderUtil.PromoteScene scene,
      String providerName, String providerPackageName) {
    this.providerInfo = providerInfo;
    this.scene = scene;
    this.providerName = providerName;
    this.providerPackageName = providerPackageName;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    WallpaperLogUtil.logPromoteEvent(scene, providerName, providerPackageName, "install");
    AppDetailPageParams params = new AppDetailPageParams(providerInfo.packageName);
    params.autoDownload = true;
    SearchLauncher.launch(PhoenixApplication.getAppContext(), params, null);
  }
}
