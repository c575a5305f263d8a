/*
 * Top-level settings screen. onCreate may disable the shortcut entry, and every resume writes the
 * app version into the about entry's summary. onSettingChanged dispatches by key. Most entry keys
 * open a sub-settings screen through SettingActivityHelper with the matching label. The remaining
 * keys open a dialog for forgetting trusted devices, a dialog for creating shortcuts, or a call to
 * ActivityUtils. Keys that match no branch do nothing.
 */
package com.brarofen.p4.settings;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.app.view.dialog.ConnectionGuideDialog;
import com.brarofen.p4.connection.base.ConnectionUtils;
import com.brarofen.p4.oem.OemManager;
import com.brarofen.p4.oem.handler.CreateShortcutHandler;
import com.brarofen.p4.settings.SettingActivityHelper.SettingActivityLabel;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.List;

public class MainSettingActivity extends BaseSettingActivity {

  @Override
  protected final int getPreferenceXml() {
    return R.xml.p4_setting_main_activity;
  }

  @Override
  protected final SettingActivityLabel getSettingLabel() {
    return SettingActivityLabel.MAIN;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On devices that this SystemUtil check matches, the shortcut entry is disabled, so its dialog
    // can't be reached there.
    if (SystemUtil.isKindleFire()) {
      findPreference("setting_shortcut").setEnabled(false);
    }

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Rebuilt on every resume as the version text followed by the version name, a dot, then the
    // version code. For example, name 4.2 and code 317 end the summary with "4.2.317".
    Preference preference = findPreference("setting_about_entry");
    if (preference != null) {
      preference.setSummary(this.getString(R.string.about_dialog_version)
          + SystemUtil.getVersionName(this) + "." + SystemUtil.getVersionCode(this));
    }
  }

  @Override
  public final void onSettingChanged(String key, boolean isNewModeEnable) {
    // With no trusted devices there is nothing to forget, so a connection guide dialog opens
    // instead of the confirmation.
    if (key.equals("setting_forget_all_devices")) {
      if (!ConnectionUtils.hasTrustedDevices(this)) {
        new ConnectionGuideDialog(MainSettingActivity.this, false, "setting").show();
      } else {
        AlertDialog2.Builder builder = new AlertDialog2.Builder(MainSettingActivity.this);
        builder.setTitle(R.string.dialog_title_clear_trusted);
        builder.setMessage(R.string.dialog_content_clear_trusted);
        // Only confirm acts here; cancel has no listener and just closes the dialog.
        builder.setPositiveButton(R.string.confirm, new ClearTrustedConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
      }
    } else if (key.equals("setting_notify_entry")) {
      // Each entry key opens its sub-screen by label, and 0, null, null is passed the same way for
      // every label.
      SettingActivityHelper.startSettingActivity(this, SettingActivityLabel.NOTIFY, 0, null, null);
    } else if (key.equals("setting_xibaibai_entry")) {
      SettingActivityHelper.startSettingActivity(this, SettingActivityLabel.XIBAIBAI, 0, null, null);
    } else if (key.equals("setting_clound_backup_entry")) {
      SettingActivityHelper.startSettingActivity(this, SettingActivityLabel.CLOUD_BACKUP, 0, null, null);
    } else if (key.equals("setting_download_entry")) {
      SettingActivityHelper.startSettingActivity(this, SettingActivityLabel.DOWNLOAD, 0, null, null);
    } else if (key.equals("setting_background_service")) {
      SettingActivityHelper.startSettingActivity(this, SettingActivityLabel.BACKGROUND, 0, null, null);
    } else if (key.equals("setting_content_recommend_entry")) {
      SettingActivityHelper.startSettingActivity(this, SettingActivityLabel.CONTENT_RECOMMEND, 0, null, null);
    } else if (key.equals("setting_about_entry")) {
      SettingActivityHelper.startSettingActivity(this, SettingActivityLabel.ABOUT, 0, null, null);
    } else if (key.equals("setting_wechat_following")) {
      ActivityUtils.showWechatFollowing((Context) this);
    } else if (key.equals("setting_shortcut")) {

      AlertDialog2.Builder builder = new AlertDialog2.Builder(MainSettingActivity.this);
      LayoutInflater inflater = LayoutInflater.from(MainSettingActivity.this);
      View dialogView = inflater.inflate(R.layout.aa_create_short_dialog, null);
      List<CreateShortcutHandler> oemCreateShortList =
          OemManager.getInstance().getHandlers(CreateShortcutHandler.class);
      for (CreateShortcutHandler handler : oemCreateShortList) {

      }

      // The variable names don't match the view ids one to one: videoCTRL is the default checkbox,
      // videosCTRL the video one, and mediaCTRL the ebook one.
      CheckBox videoCTRL = (CheckBox) dialogView.findViewById(R.id.shortcut_default_checkbox);
      CheckBox appsCTRL = (CheckBox) dialogView.findViewById(R.id.shortcut_app_checkbox);
      CheckBox videosCTRL = (CheckBox) dialogView.findViewById(R.id.shortcut_video_checkbox);
      CheckBox mediaCTRL = (CheckBox) dialogView.findViewById(R.id.shortcut_ebook_checkbox);
      CheckBox picsCTRL = (CheckBox) dialogView.findViewById(R.id.shortcut_wallpaper_checkbox);
      CheckBox xibaibaiCTRL = (CheckBox) dialogView.findViewById(R.id.shortcut_cleaner_checkbox);

      builder.setTitle(R.string.setting_title_shortcut);
      builder.setView(dialogView);
      // The confirm listener receives all six checkboxes together with the shortcut handlers from
      // OemManager, in the order declared above.
      builder.setPositiveButton(R.string.confirm,
          new ShortcutConfirmListener(this, videoCTRL, appsCTRL, videosCTRL, mediaCTRL, picsCTRL,
              xibaibaiCTRL, oemCreateShortList));
      builder.setNegativeButton(R.string.cancel, null);
      builder.show();
    } else if (key.equals("setting_clean_entry")) {
      // Opens the clean sub-screen, where CleanSettingActivity handles the shortcut option.
      SettingActivityHelper.startSettingActivity(this, SettingActivityLabel.CLEAN, 0, null, null);
    }
  }


}
