/*
 * Settings screen for downloads and installs. onCreate adjusts its preferences based on root
 * state, auto-install support and any saved download location. The save-flow and install-location
 * summaries are refreshed on every resume. onSettingChanged routes each clicked key to a dialog,
 * an activity launch or a stored setting, and dialog buttons are handled by separate listener
 * objects that receive this activity. Root install is switched through setRootInstallEnabled,
 * which keeps the location entry enabled only while root install is checked.
 */
package com.brarofen.p4.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvilin.R;
import com.brarofen.base.storage.StorageManager;
import com.brarofen.base.utils.SettingsUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.activity.ZeroFlowSettingDialogActivity;
import com.brarofen.accessibility.hibernation.activity.AppAutoInstallSettingPopupDialogActivity;
import com.brarofen.p4.app.upgrade.AppUpgradeChecker;
import com.brarofen.p4.clean.activity.XibaibaiScanDetailActivity;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.LogHelper2;
import com.brarofen.p4.service.autoinstall.AutoInstallHelper;
import com.brarofen.p4.settings.SettingActivityHelper.SettingActivityLabel;
import com.brarofen.p4.view.dialog.AlertDialog2;
import com.brarofen.rootkit.RootChecker;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class DownloadSettingActivity extends BaseSettingActivity {

  /**
   * Loaded from the stored settings each time the install-location dialog opens, and used to pick
   * which radio button starts checked.
   */
  SystemUtil.InstallOption installOption;
  /**
   * Stays 1 until the save-flow dialog first opens, then holds the stored mode; 1, 2 and 3 are the
   * only modes the summaries and radio buttons know.
   */
  int saveFlowMode = 1;

  /**
   * The item picked in the download location list, 0 for the default folder.
   */
  int locationChoice;

  @Override
  protected final int getPreferenceXml() {
    return R.xml.p4_setting_download_activity;
  }

  @Override
  protected final SettingActivityLabel getSettingLabel() {
    return SettingActivityLabel.DOWNLOAD;
  }

  /**
   * Picks the summary from the stored mode: 1 is normal, 2 is no pictures and 3 is no flow. Any
   * other value leaves the current summary unchanged, and the mode is read again for each
   * comparison.
   */
  final void updateSaveFlowSummary() {
    Preference preference = findPreference("setting_save_mobile_flow");
    if (preference != null) {
      if (AppSettingsManager.getSaveFlowMode(this) == 1) {
        preference.setSummary(R.string.save_flow_normal);
      } else if (AppSettingsManager.getSaveFlowMode(this) == 2) {
        preference.setSummary(R.string.save_flow_no_pic);
      } else if (AppSettingsManager.getSaveFlowMode(this) == 3) {
        preference.setSummary(R.string.save_flow_no_flow);
      }
    }
  }

  /**
   * A value other than EXTERNAL or INTERNAL gets the auto label, the same as AUTO.
   */
  final void updateInstallLocationSummary() {
    Preference preference = findPreference("setting_root_install_location");
    SystemUtil.InstallOption location = AppSettingsManager.getInstallOption(this);
    if (preference != null) {
      switch (location) {
        case AUTO:
          preference.setSummary(R.string.install_location_auto);
          break;
        case EXTERNAL:
          preference.setSummary(R.string.install_location_external);
          break;
        case INTERNAL:
          preference.setSummary(R.string.install_location_internal);
          break;
        default:
          preference.setSummary(R.string.install_location_auto);
          break;
      }
    }
  }

  /**
   * Dispatches a clicked preference by its key, and keys not listed here are ignored.
   * isNewModeEnable is read only by the upgrade check, root install and the two subscribed
   * auto-download switches.
   */
  @Override
  public final void onSettingChanged(String key, boolean isNewModeEnable) {
    if (key.equals("setting_save_mobile_flow")) {
      AlertDialog2.Builder builder = new AlertDialog2.Builder(this);
      LayoutInflater inflater = LayoutInflater.from(DownloadSettingActivity.this);
      View dialogView = inflater.inflate(R.layout.aa_save_flow_radio_group, null);
      RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.flow_mode_radio_group);
      RadioButton saveItem = (RadioButton) radioGroup.findViewById(R.id.save_flow);
      RadioButton normalItem = (RadioButton) radioGroup.findViewById(R.id.normal);
      RadioButton noFlowItem = (RadioButton) radioGroup.findViewById(R.id.no_flow);
      // Mode 2 checks the save_flow button, 1 checks normal and 3 checks no_flow; any other value
      // leaves all three unchecked.
      saveFlowMode = AppSettingsManager.getSaveFlowMode(this);
      if (saveFlowMode == 2) {
        saveItem.setChecked(true);
      } else if (saveFlowMode == 1) {
        normalItem.setChecked(true);
      } else if (saveFlowMode == 3) {
        noFlowItem.setChecked(true);
      }
      builder.setTitle(R.string.save_net_flow_plan);
      builder.setView(dialogView);
      // The confirm listener receives all three buttons, while cancel has no listener and only
      // closes the dialog.
      builder.setPositiveButton(R.string.confirm, new FlowModeConfirmListener(this, saveItem, normalItem, noFlowItem))
          .setNegativeButton(R.string.cancel, null);
      // show() returns the dialog, so the dismiss listener is attached once it is already on
      // screen. Android calls it on every dismissal, whether by confirm, cancel or back.
      builder.show().setOnDismissListener(new FlowModeDismissListener(this));
    } else if (key.equals("setting_zero_flow")) {
      Config.setZeroFlowSettingNew(false);
      ZeroFlowSettingDialogActivity.start(this, ZeroFlowSettingDialogActivity.Action.ZERO_FLOW_SETTING);
    } else if (key.equals("setting_auto_check_app_upgrade")) {
      // The upgrade check runs whether the switch goes on or off; only the logged event differs.
      AppUpgradeChecker.checkUpgrade(false, true);
      if (isNewModeEnable) {
        Analytics.getLogger().onEvent("app_click", LogHelper2.buildExtra("auto_check_app_upgrade_on"));
      } else {
        Analytics.getLogger().onEvent("app_click", LogHelper2.buildExtra("auto_check_app_upgrade_off"));
      }
    } else if (key.equals("setting_root_install")) {
      if (isNewModeEnable) {
        // The tips are marked shown before the dialog is built, so they count as shown even if the
        // user backs out without confirming.
        if (AppSettingsManager.shouldShowRootTips(this)) {
          AppSettingsManager.markRootTipsShown(this);
          AlertDialog2.Builder builder = new AlertDialog2.Builder(DownloadSettingActivity.this);
          builder.setTitle((CharSequence) getString(R.string.tips));
          builder.setMessage(getString(R.string.acqire_root_content));
          builder.setPositiveButton(getString(R.string.acqire_root_yes), new RootAcquireConfirmListener(this));
          builder.show();
        } else {
          // When no tips are due, the root install task runs directly on a low-priority pool
          // thread.
          ThreadPool.execute(new RootInstallTask(this), ThreadPool.Priority.LOW);
        }
      } else {
        // Turning root install off unchecks the box and disables the location entry.
        setRootInstallEnabled(false);
      }
    } else if (key.equals("setting_root_install_location")) {
      AlertDialog2.Builder builder = new AlertDialog2.Builder(DownloadSettingActivity.this);
      LayoutInflater inflater = LayoutInflater.from(DownloadSettingActivity.this);
      View dialogView = inflater.inflate(R.layout.aa_install_location_radio_group, null);
      RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.install_location_radio_group);
      RadioButton auto = (RadioButton) radioGroup.findViewById(R.id.root_install_location_auto);
      RadioButton external = (RadioButton) radioGroup.findViewById(R.id.root_install_location_external);
      RadioButton internal = (RadioButton) radioGroup.findViewById(R.id.root_install_location_internal);
      // The dialog opens on the stored option, and an unrecognised value checks auto.
      installOption = AppSettingsManager.getInstallOption(this);
      switch (installOption) {
        case AUTO:
          auto.setChecked(true);
          break;
        case EXTERNAL:
          external.setChecked(true);
          break;
        case INTERNAL:
          internal.setChecked(true);
          break;
        default:
          auto.setChecked(true);
          break;
      }

      // With no external SD card mounted, external can't be picked. If it is already the stored
      // option, it still shows checked but disabled.
      if (!SystemUtil.isExternalSDCardMounted()) {
        external.setEnabled(false);
      }

      builder.setTitle(R.string.install_location_title);
      builder.setView(dialogView);
      // Unlike the save-flow dialog, cancel here has its own listener.
      builder.setPositiveButton(R.string.confirm, new InstallLocationConfirmListener(this, auto, external, internal))
          .setNegativeButton(R.string.cancel, new RootInstallCancelListener(this));
      builder.show().setOnDismissListener(new InstallLocationDismissListener(this));
    } else if (key.equals("setting_delete_all_apk")) {

      // 记录从哪个入口进入洗白白
      Analytics.getLogger().onEvent("apk.delete.clear", LogHelper2.buildSourceExtra("apk.delete.clear"));
      // Opens the scan detail screen with menu as the source, label id 1 and the recommend flag
      // set to false.
      Intent intent = new Intent(this, XibaibaiScanDetailActivity.class);
      intent.setAction("xibaibai_scan_action");
      intent.putExtra("xibaibai_source", CleanLogUtil.ScanSource.MENU);
      intent.putExtra("xibaibai_label_id", 1);
      intent.putExtra("xibaibai_is_recommend", false);
      startActivity(intent);
    } else if (key.equals("setting_auto_download_subscribed_video")) {
      AppSettingsManager.setAutoDownloadSubscribedVideo(isNewModeEnable);
    } else if (key.equals("setting_auto_download_subscribed_music")) {
      AppSettingsManager.setAutoDownloadSubscribedMusic(isNewModeEnable);
    } else if (key.equals("setting_auto_install_apk")) {
      // The accessibility settings always open, and the popup is started on top only while the
      // auto-install accessibility service is off.
      SettingsUtil.jumpToAccessibilitySettings(this);
      if (!AutoInstallHelper.isAccessibilityServiceEnabled()) {
        startActivity(new Intent(this, AppAutoInstallSettingPopupDialogActivity.class));
      }
    } else if (key.equals("setting_apk_download_location")) {
      showDownloadLocationDialog();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Root state decides the two root entries. Without root both are disabled; with root, the
    // location entry is enabled only if root install is stored as enabled.
    RootChecker.checkRoot();
    if (!RootChecker.isRooted()) {
      findPreference("setting_root_install").setEnabled(false);
      findPreference("setting_root_install_location").setEnabled(false);
    } else {
      if (AppSettingsManager.isRootInstallEnabled(this)) {
        findPreference("setting_root_install_location").setEnabled(true);
      } else {
        findPreference("setting_root_install_location").setEnabled(false);
      }

    }

    CheckBoxPreference rootInstallOption = (CheckBoxPreference) findPreference("setting_root_install");
    CheckBoxPreference isDeleteAfterInstall = (CheckBoxPreference) findPreference("is_delete_after_install");

    // SDK 版本 16
    if (SystemUtil.aboveApiLevel(16) && AutoInstallHelper.isAutoInstallSupported()) {
      // The auto-install entry is only ever enabled here, above API level 16 with auto-install
      // supported. Otherwise it keeps whatever state the XML gives it.
      findPreference("setting_auto_install_apk").setEnabled(true);
    }

    // A saved location replaces the summary with its formatted label; size is null here, so no
    // free-space text is added.
    final String downloadLocation = Config.getApkDownloadLocation();
    if (!TextUtils.isEmpty(downloadLocation)) {
      findPreference("setting_apk_download_location")
          .setSummary(
              String.format(getString(R.string.apk_download_summary_pre),
                  formatLocationLabel(downloadLocation, null)));
    }
    // Android calls these listeners before the new value is saved, and a false return keeps the
    // old value.
    rootInstallOption.setOnPreferenceChangeListener(new RootInstallChangeListener(this));
    isDeleteAfterInstall.setOnPreferenceChangeListener(new IsDeleteAfterInstallListener(this));
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Refreshing on each resume picks up values stored while another screen or dialog was on top.
    updateSaveFlowSummary();
    updateInstallLocationSummary();
  }

  /**
   * Keeps the two root entries in step, so the location entry is enabled exactly when root install
   * is checked. The null checks skip either preference if it isn't found.
   */
  public final void setRootInstallEnabled(boolean enabled) {
    CheckBoxPreference preference = (CheckBoxPreference) findPreference("setting_root_install");
    if (preference != null) {
      preference.setChecked(enabled);
    }

    Preference locationPreference = findPreference("setting_root_install_location");
    if (locationPreference != null) {
      locationPreference.setEnabled(enabled);
    }
  }

  /**
   * Builds a display label from a path. The match ignores case and is tried in the order usb,
   * emulated, sdcard, with emulated as the fallback. The chosen format gets the path and a suffix:
   * ", size" followed by the available text when a size is given, otherwise empty. For example,
   * "/storage/USB1" with "2 GB" uses the usb format with ", 2 GB" plus the available text, and
   * "/mnt/sdcard" with no size uses the sdcard format and an empty suffix.
   */
  private String formatLocationLabel(String location, String size) {

    StringBuilder reslut = new StringBuilder("");
    int resId;

    String lowerCaseLocation = location.toLowerCase();
    if (!TextUtils.isEmpty(size)) {
      reslut.append(", ").append(size).append(getString(R.string.apk_download_available));
    }
    if (lowerCaseLocation.contains("usb")) {
      resId = R.string.apk_download_location_usb;
    } else if (lowerCaseLocation.contains("emulated")) {
      resId = R.string.apk_download_location_emulated;
    } else if (lowerCaseLocation.contains("sdcard")) {
      resId = R.string.apk_download_location_sdcard;
    } else {
      resId = R.string.apk_download_location_emulated;
    }
    return String.format(getString(resId), location, reslut.toString() );
  }

  // Flips the dialog's private "mShowing" flag so a button click can keep it open or let it close.
  static void setDialogShowing(DownloadSettingActivity activity, DialogInterface dialog, boolean showing) {
    try {
      // The field is looked up on the direct superclass of the dialog's class. If it is missing or
      // can't be set, the exception is swallowed and the dialog is left as it was.
      Field declaredField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
      if (declaredField != null) {
        declaredField.setAccessible(true);
        declaredField.set(dialog, showing);
      }
    } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {}
  }

  /**
   * Item 0 is always the default-folder entry, and directories follow only when the storage
   * manager returns two or more. For example, three directories give four items, and if the saved
   * location is the second one iterated, selection is 2. With zero or one directory, the list
   * holds just the default entry and selection stays 0.
   */
  private void showDownloadLocationDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.apk_download_alert_title));

    HashMap<String, Long> map = StorageManager.getInstance().getAvailableDirectories(0L);

    final String currentLocation = Config.getApkDownloadLocation();
    String[] items = null;

    if (map.size() <= 1) {
      items = new String[1];
    } else {
      items = new String[map.size() + 1];
    }
    items[0] = getString(R.string.apk_download_location_summary);

    int selection = 0;

    if (map.size() > 1) {
      int i = 1;
      // HashMap iteration order is not defined, so the directory order in the list can vary
      // between runs; i starts at 1 to leave slot 0 for the default entry.
      for (Map.Entry<String, Long> entry : map.entrySet()) {
        if (entry.getKey().equals(currentLocation)) {
          selection = i;
        }
        items[i++] =
            formatLocationLabel(entry.getKey(), TextUtil.formatSizeInfo(entry.getValue().longValue()));
      }
    }

    // The confirm listener gets the same map that the labels were built from.
    builder.setSingleChoiceItems(items, selection, new LocationChoiceListener(this));

    builder.setPositiveButton(R.string.confirm, new PositiveClickListener(this, map));
    builder.setNegativeButton(R.string.cancel, new NegativeClickListener(this));

    Dialog dialog = builder.create();
    dialog.show();
  }
}
