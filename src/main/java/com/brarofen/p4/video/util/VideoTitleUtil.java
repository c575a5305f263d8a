package com.brarofen.p4.video.util;

import android.app.Activity;
import android.content.Context;

import com.ixvilin.R;
import com.brarofen.p4.configs.Config;
import com.brarofen.utils.ShortcutUtil;

/**
 * The desktop shortcut of the video vertical: its title, and whether it was offered once, when
 * the videos were first opened.
 */
public final class VideoTitleUtil {

  private static final String KEY_SHOWN = "video_shortcut_shown";

  private VideoTitleUtil() {
  }

  public static String getShortcutTitle(Context context) {
    return context.getString(R.string.video_search);
  }

  public static boolean hasShown() {
    return Config.getPreferences().getBoolean(KEY_SHOWN, false);
  }

  public static void setShown(boolean shown) {
    Config.getPreferences().edit().putBoolean(KEY_SHOWN, shown).apply();
  }

  /** Puts the video shortcut on the desktop, unless it is there already. */
  public static void show(Activity activity) {
    ShortcutUtil.createShortcut(activity, getShortcutTitle(activity),
        activity.getApplicationInfo().icon, null, "ixvilin.intent.action.FROM_VIDEO_SHORTCUT");
  }
}
