package com.brarofen.p4.settings;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.ixvilin.R;
import com.brarofen.p4.oem.handler.CreateShortcutHandler;
import com.brarofen.utils.ShortcutUtil;

import java.util.List;

/**
 * Puts the checked shortcuts on the launcher (each one opens its screen through its action), then
 * lets the device maker's handlers add theirs.
 */
final class ShortcutConfirmListener implements DialogInterface.OnClickListener {

  private final MainSettingActivity activity;
  private final CheckBox defaultBox;
  private final CheckBox appBox;
  private final CheckBox videoBox;
  private final CheckBox ebookBox;
  private final CheckBox wallpaperBox;
  private final CheckBox cleanerBox;
  private final List<CreateShortcutHandler> handlers;

  ShortcutConfirmListener(MainSettingActivity activity, CheckBox defaultBox, CheckBox appBox,
      CheckBox videoBox, CheckBox ebookBox, CheckBox wallpaperBox, CheckBox cleanerBox,
      List<CreateShortcutHandler> handlers) {
    this.activity = activity;
    this.defaultBox = defaultBox;
    this.appBox = appBox;
    this.videoBox = videoBox;
    this.ebookBox = ebookBox;
    this.wallpaperBox = wallpaperBox;
    this.cleanerBox = cleanerBox;
    this.handlers = handlers;
  }

  private void create(CheckBox box, int title, String action) {
    if (box != null && box.isChecked()) {
      ShortcutUtil.createShortcut(activity, activity.getString(title), R.drawable.app_icon, null,
          action);
    }
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    create(defaultBox, R.string.app_name, null);
    create(appBox, R.string.shortcut_title_apps, "ixvilin.intent.action.FROM_MANAGE_SHORTCUT");
    create(videoBox, R.string.shortcut_title_video, "ixvilin.intent.action.FROM_VIDEO_SHORTCUT");
    create(ebookBox, R.string.shortcut_title_ebook, "ixvilin.intent.action.FROM_EBOOK_SHORTCUT");
    create(wallpaperBox, R.string.shortcut_title_wallpaper,
        "ixvilin.intent.action.FROM_WALLPAPER_SHORTCUT");
    create(cleanerBox, R.string.setting_title_clean, "ixvilin.intent.action.FROM_CLEANER_SHORTCUT");
    for (CreateShortcutHandler handler : handlers) {
      handler.createShortcut(activity);
    }
  }
}
