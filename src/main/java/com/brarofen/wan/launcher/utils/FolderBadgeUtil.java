package com.brarofen.wan.launcher.utils;

import android.content.Context;

import com.brarofen.wan.WanUserPreferences;

/**
 * The number on the game folder's icon.
 */
public final class FolderBadgeUtil {

  private FolderBadgeUtil() {}

  /**
   * Redraws the folder icon once its messages have been cleared: it shows no number.
   */
  public static void refreshBadge(Context context) {
    WanUserPreferences.setFolderIconMessageNum(0);
  }
}
