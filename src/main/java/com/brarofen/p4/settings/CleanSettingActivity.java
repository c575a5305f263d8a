/*
 * Cleaning settings screen where only the create-shortcut key has an effect. That key shows a
 * dialog suggesting a shortcut: the add button goes to CleanShortcutListener, and the other button
 * only closes the dialog.
 */
package com.brarofen.p4.settings;

import com.ixvilin.R;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.settings.SettingActivityHelper.SettingActivityLabel;
import com.brarofen.p4.view.dialog.AlertDialog2;

public class CleanSettingActivity extends BaseSettingActivity {

  @Override
  protected final int getPreferenceXml() {
    return R.xml.p4_setting_clean_activity;
  }

  @Override
  protected final SettingActivityLabel getSettingLabel() {
    return SettingActivityLabel.CLEAN;
  }

  @Override
  final void onSettingChanged(String key, boolean isNewModeEnable) {
    if ("clean_creating_shortcut".equals(key)) {
      CleanShortcutListener cleanShortcutListener = new CleanShortcutListener(this);

      new AlertDialog2.Builder(this).setTitle((CharSequence) getString(R.string.xibaibai_add_shortcut_suggest_title))
          .setMessage(getString(R.string.xibaibai_add_shortcut_suggest_message))
          .setPositiveButton(getString(R.string.add), cleanShortcutListener)
          .setNegativeButton(getString(R.string.need_not), null).show();
      // The show event is logged every time the dialog opens, whatever the user then picks.
      Analytics.getLogger().onEvent("storage", "clean", "clean_shortcut_dialog_show");
    }
  }

}
