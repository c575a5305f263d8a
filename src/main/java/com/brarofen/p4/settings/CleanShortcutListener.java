package com.brarofen.p4.settings;

import android.content.DialogInterface;

import com.ixvilin.R;
import com.brarofen.utils.ShortcutUtil;

/**
 * Puts the clean shortcut on the launcher when the user accepts the suggestion.
 */
final class CleanShortcutListener implements DialogInterface.OnClickListener {

  static final String ACTION_CLEANER_SHORTCUT = "ixvilin.intent.action.FROM_CLEANER_SHORTCUT";

  private final CleanSettingActivity activity;

  CleanShortcutListener(CleanSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ShortcutUtil.createShortcut(activity, activity.getString(R.string.setting_title_clean),
        R.drawable.ad_clean, null, ACTION_CLEANER_SHORTCUT);
  }
}
