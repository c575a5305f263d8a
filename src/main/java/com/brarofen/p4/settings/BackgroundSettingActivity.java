/*
 * Background-service settings screen that registers itself with the shared
 * BackgroundServiceSettingHelper for as long as the activity lives: it is added in onCreate and
 * removed in onDestroy. Each setting change first marks its key as initialized in that helper. The
 * push and game switches are then logged to analytics with their new state, and the auto-play
 * switch adds or removes the headset_plug trigger in BackgroundController.
 */
package com.brarofen.p4.settings;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.background.BackgroundController;
import com.brarofen.p4.background.BackgroundServiceSettingHelper;
import com.brarofen.p4.log.LogHelper2;
import com.brarofen.p4.settings.SettingActivityHelper.SettingActivityLabel;

public class BackgroundSettingActivity extends BaseSettingActivity {

  /**
   * Kept in a field so onDestroy removes the same instance that onCreate added; without that
   * pairing the helper would keep a listener for a destroyed screen.
   */
  private BackgroundServiceSettingHelper.SettingChangeListener listener;

  @Override
  protected final int getPreferenceXml() {
    return R.xml.p4_setting_background_activity;
  }

  @Override
  protected final SettingActivityLabel getSettingLabel() {
    return SettingActivityLabel.BACKGROUND;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    listener = new BackgroundSettingListener(this);
    BackgroundServiceSettingHelper.getInstance().addListener(listener);
  }

  @Override
  protected void onDestroy() {
    BackgroundServiceSettingHelper.getInstance().removeListener(listener);
    super.onDestroy();
  }

  @Override
  public final void onSettingChanged(String key, boolean isNewModeEnable) {
    // This runs for every key, including keys that have no branch below.
    BackgroundServiceSettingHelper.getInstance().markSettingInitialized(key);

    if ("setting_push".equals(key)) {
      Analytics.getLogger().onEvent("setting",
          "background_service", "push",
          LogHelper2.buildSwitchExtra(isNewModeEnable));
    } else if ("setting_game".equals(key)) {
      Analytics.getLogger().onEvent("setting",
          "background_service", "game",
          LogHelper2.buildSwitchExtra(isNewModeEnable));
    } else if ("key_inst_play_auto_play".equals(key)) {
      // Turning auto-play on registers the headset_plug trigger, and turning it off unregisters
      // it, so the trigger follows the switch.
      if (isNewModeEnable) {
        BackgroundController.getInstance().registerTrigger("headset_plug");
      } else {
        BackgroundController.getInstance().unregisterTrigger("headset_plug");
      }
    }
  }

}
