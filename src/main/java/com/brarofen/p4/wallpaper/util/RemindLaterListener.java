package com.brarofen.p4.wallpaper.util;

import android.content.DialogInterface;

/** "Remind me later": the offer is closed; it may come again at a later set or download. */
final class RemindLaterListener implements DialogInterface.OnClickListener {
  private final WallpaperProviderUtil.PromoteScene scene;
  private final String providerName;
  private final String providerPackageName;

  RemindLaterListener(WallpaperProviderUtil.PromoteScene scene, String providerName,
      String providerPackageName) {
    this.scene = scene;
    this.providerName = providerName;
    this.providerPackageName = providerPackageName;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    WallpaperLogUtil.logPromoteEvent(scene, providerName, providerPackageName, "later");
    dialog.dismiss();
  }
}
