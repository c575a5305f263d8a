package com.brarofen.p4.wallpaper.util;

import android.util.Log;

import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.FeedPackage;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.wallpaper.model.Wallpaper;

/**
 * The log packages of wallpaper views.
 */
public final class WallpaperLogUtil {

  private WallpaperLogUtil() {
  }

  /**
   * The content package of a wallpaper, for the view that shows it.
   */
  public static LoggerV3.ContentLogBuilder buildContentLog(Wallpaper wallpaper) {
    return new LoggerV3.ContentLogBuilder().setContent(new ContentPackage.Builder()
        .identity(String.valueOf(wallpaper.id)).type(ContentPackage.Type.WALLPAPER)
        .title(wallpaper.title).build());
  }

  /**
   * The feed package of a wallpaper view; the package has no field for the feed id yet.
   */
  public static FeedPackage buildFeedPackage(String feedId) {
    return new FeedPackage.Builder().build();
  }

  /** What a provider's promotion came to ("display", "install", "later"), in the debug log. */
  public static void logPromoteEvent(WallpaperProviderUtil.PromoteScene scene, String providerName,
      String providerPackageName, String action) {
    Log.d("WallpaperPromote", scene + " " + providerName + " (" + providerPackageName + "): " + action);
  }
}
