package com.ixvilin.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.utils.TitleProvider;
import com.ixvilin.utils.PreferenceUtils;

/**
 * The settings page: cleaning reminders, the storage notification, the home screen shortcut, the
 * list of skipped items and feedback.
 */
public class SettingsLayout extends RemovableLayout implements TitleProvider {

  public SettingsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    CompoundButton reminder = (CompoundButton) findViewById(R.id.setting_reminder);
    // "zhe" is set while reminders are stopped.
    reminder.setChecked(!PreferenceUtils.getBoolean("zhe", false));
    reminder.setOnCheckedChangeListener(new SettingsLayoutReminderCheckedListener(this));

    CompoundButton storage = (CompoundButton) findViewById(R.id.setting_storage);
    storage.setChecked(PreferenceUtils.getBoolean("xi", false));
    storage.setOnCheckedChangeListener(new SettingsLayoutStorageCheckedListener(this));

    findViewById(R.id.setting_shortcut).setOnClickListener(new SettingsLayoutShortcutClickListener(this));
    findViewById(R.id.setting_clean_pending).setOnClickListener(new SettingsLayoutCleanPendingClickListener(this));
    findViewById(R.id.setting_feedback).setOnClickListener(new SettingsLayoutFeedbackClickListener(this));
  }

  /**
   * Asks the launcher for a home screen icon that opens the cleaner.
   */
  void createShortcut() {
    Intent launch = new Intent(getContext(), CleanActivity.class);
    launch.setAction(Intent.ACTION_MAIN);
    launch.putExtra("source", "shortcut");
    Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
    install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
    install.putExtra(Intent.EXTRA_SHORTCUT_NAME, getContext().getString(R.string.app_name));
    install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        Intent.ShortcutIconResource.fromContext(getContext(), R.drawable.ic_launcher));
    install.putExtra("duplicate", false);
    getContext().sendBroadcast(install);
  }

  @Override
  public String getTitle() {
    return "/setting";
  }
}
