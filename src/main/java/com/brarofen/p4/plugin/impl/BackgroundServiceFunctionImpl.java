/*
 * Implements the plugin-side background-service bridge: enabled flags go to the settings helper,
 * and start and stop calls go to the controller.
 */
package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.background.BackgroundController;
import com.brarofen.p4.background.BackgroundServiceSettingHelper;
import com.brarofen.plugin.bridge.function.BackgroundServiceFuntion;

public class BackgroundServiceFunctionImpl implements BackgroundServiceFuntion {

  @Override
  public boolean getState(String type) {
    // The type string must match a BackgroundServiceType constant name exactly, or valueOf throws
    // IllegalArgumentException; start and stop below pass the string on unchecked.
    return BackgroundServiceSettingHelper.getInstance().isEnabled(
        BackgroundServiceSettingHelper.BackgroundServiceType.valueOf(type));
  }

  @Override
  public void setState(String type, boolean enabled) {
    BackgroundServiceSettingHelper.getInstance().setEnabled(BackgroundServiceSettingHelper.BackgroundServiceType.valueOf(type), enabled);
  }

  @Override
  public void startRunBackground(String type) {
    BackgroundController.getInstance().startRunBackground(type);

  }

  @Override
  public void stopRunBackground(String type) {
    BackgroundController.getInstance().stopRunBackground(type);
  }

}
