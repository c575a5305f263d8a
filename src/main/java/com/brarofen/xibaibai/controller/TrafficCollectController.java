package com.brarofen.xibaibai.controller;

import com.brarofen.p4.background.BackgroundServiceSettingHelper;
import com.brarofen.p4.traffic.TrafficDataManager;

/**
 * Turns the collection of per-app traffic on or off; the traffic settings keep the choice.
 */
public final class TrafficCollectController {

  private static TrafficCollectController instance;

  private TrafficCollectController() {}

  public static synchronized TrafficCollectController getInstance() {
    if (instance == null) {
      instance = new TrafficCollectController();
    }
    return instance;
  }

  public void setEnabled(boolean enabled) {
    TrafficSettingsController.getInstance().setEnabled(enabled);
  }

  /**
   * Follows the traffic statistics background service, which the user may have turned on or off
   * in the settings meanwhile, and reads the traffic that the apps used since the last time.
   */
  public void refresh() {
    setEnabled(BackgroundServiceSettingHelper.getInstance()
        .isEnabled(BackgroundServiceSettingHelper.BackgroundServiceType.TRAFFIC_STATICS));
    TrafficDataManager.getInstance().collect();
  }
}
