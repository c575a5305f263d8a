/*
 * Hosts the clean home fragment, sets its scan mode from intent extras, and sends an entry event
 * whose fields depend on where the user came from. Back presses on that fragment go through a
 * chain: stop the scan, return to the recommended result, warn about large garbage, show a
 * one-time exit prompt, then do the default back. Listener classes in the package reach the
 * default back through performDefaultBack. Shortcuts are refreshed on the first launch only.
 */
package com.brarofen.p4.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.ixvilin.R;
import com.umeng.analytics.MobclickAgent;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.fragment.CleanHomeFragment;
import com.brarofen.p4.clean.util.CleanExitHelper;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.utils.ShortcutUtil;
import com.brarofen.utils.SpannableUtil;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class XibaibaiScanDetailActivity extends BaseActivity
{
  /**
   * Read in handleIntent; while true, incoming intents do not replace the current fragment.
   */
  public boolean fragmentShown = false;
  /**
   * Static, so once set, no instance shows the exit prompt again for the rest of the process.
   */
  public static boolean hintShown = false;

  public void onBackPressed()
  {
    Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
    if ((fragment instanceof CleanHomeFragment))
    {
      // The scan is stopped on every back press on this fragment, even when a later step keeps the
      // activity open.
      CleanController.getInstance().stopScan();
      CleanHomeFragment cleanHomeFragment = (CleanHomeFragment)fragment;
      // A true result means the fragment handled the press itself, so the activity stays.
      if (cleanHomeFragment.switchToRecommendResult())
      {
        return;
      }

      if ((!Config.isQuitDialogDisabled()) && (cleanHomeFragment.hasLargeGarbage()))
      {
        long totalGarbageSize = CleanController.getInstance().getTotalGarbageSize();
        AlertDialog2.Builder builder = new AlertDialog2.Builder(this);
        // The confirm button has no listener; the cancel button runs QuitCleanClickListener with
        // this activity.
        builder.setTitle((CharSequence) getString(R.string.xibaibai_quit_cancel_title)).setMessage(SpannableUtil.formatWithColor(getString(R.string.xibaibai_quit_cancel_detail), R.color.safe_color_normal, new Object[] { TextUtil.formatSizeInfo(totalGarbageSize) })).setPositiveButton(getString(R.string.xibaibai_confirm), null).setNegativeButton(getString(R.string.xibaibai_cancel), new QuitCleanClickListener(this)).create().show();

        return;
      }
      // Uses the default back when the prompt was already shown or the user has turned it off in
      // settings.
      if ((hintShown) || (AppSettingsManager.isExitPromptDisabled())) {
        super.onBackPressed();
        return;
      }
      CleanExitHelper.showExitPrompt(this);
      hintShown = true;
      return;
    }

    super.onBackPressed();
  }

  // Lets listener classes in this package run the default back handling.
  static void performDefaultBack(XibaibaiScanDetailActivity activity)
  {
    activity.superOnBackPressed();
  }

  /**
   * Calls Activity's back handling directly and skips the checks in the overridden onBackPressed.
   */
  private void superOnBackPressed()
  {
    super.onBackPressed();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    MobclickAgent.openActivityDurationTrack(false);
    MobclickAgent.updateOnlineConfig(this);
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.TRASH_CLEAN.getSegment();

    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.XIBAIBAI;

    handleIntent(getIntent());

    // The flag is stored in Config, so the refresh runs only until setShortcutInitialized has been
    // called once.
    if (!Config.isShortcutInitialized())
    {
      ShortcutUtil.refreshNonXiaomiShortcuts(this);
      Config.setShortcutInitialized();
    }
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  private void handleIntent(Intent intent)
  {
    if (intent == null) {
      return;
    }

    if (TextUtils.equals("xibaibai_scan_action", intent.getAction())) {
      MobclickAgent.onEvent(this, "resident_notification_clicked");
    }

    // The default true means recommended mode: mode 0 with auto-scan on. Example: is_recommend
    // false with label_id 3 gives mode 3 and no auto-scan.
    boolean autoPickFilesChecked = intent.getBooleanExtra("xibaibai_is_recommend", true);

    int mode = autoPickFilesChecked ? 0 : intent.getIntExtra("xibaibai_label_id", 0);
    CleanHomeFragment fragment = new CleanHomeFragment();
    if (!this.fragmentShown)
    {
      fragment.setMode(mode);
      fragment.setAutoScan(autoPickFilesChecked);
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.replace(android.R.id.content, fragment);
      ft.commit();
    }

    Map map = new HashMap();
    CleanLogUtil.ScanSource source = CleanLogUtil.ScanSource.UNKNOWN;
    Serializable serializable = intent.getSerializableExtra("xibaibai_source");
    // A missing extra, or one of another type, leaves the source UNKNOWN.
    if ((serializable instanceof CleanLogUtil.ScanSource)) {
      source = (CleanLogUtil.ScanSource)serializable;
    }
    // The shortcut action overrides any source given in the extras.
    if ((intent.getAction() != null) && (intent.getAction().equals("ixvilin.intent.action.FROM_CLEANER_SHORTCUT"))) {
      source = CleanLogUtil.ScanSource.SHORTCUT;
    }
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.SOURCE.getKey(), source.name());

    map.put("clean_source", source.name());
    if (source == CleanLogUtil.ScanSource.RESIDENT_CLEAN_NOTIFICATION)
    {
      // Both values default to 0 when absent and are stored in the map as strings.
      int storage_used_percent = intent.getIntExtra("resident_noti_storage_percent", 0);
      long storage_available_size = intent.getLongExtra("resident_noti_available_storage", 0L);
      map.put("storage_available_size", String.valueOf(storage_available_size));
      map.put("storage_used_percent", String.valueOf(storage_used_percent));
    }
    if (source == CleanLogUtil.ScanSource.SHORTCUT)
    {
      long garbageSize = Config.getLastGarbageSize();
      map.put("garbage_size", String.valueOf(garbageSize));
    }
    // The map always holds clean_source; the storage keys and garbage_size are added only for
    // their matching sources.
    Analytics.getInstance().onEvent("storage.clean.enter", map);
  }
}
