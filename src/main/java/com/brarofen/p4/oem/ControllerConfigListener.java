package com.brarofen.p4.oem;

import com.brarofen.p4.onlineconfig.OnlineConfig;

/**
 * Reloads the online verticals whenever the online configuration changes.
 */
final class ControllerConfigListener implements OnlineConfig.OnlineConfigListener {

  private final OnlineVerticalsController controller;

  ControllerConfigListener(OnlineVerticalsController controller) {
    this.controller = controller;
  }

  @Override
  public final void onConfigChanged() {
    controller.loadConfigs();
  }
}
