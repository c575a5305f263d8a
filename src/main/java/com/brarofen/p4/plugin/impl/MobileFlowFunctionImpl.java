/*
 * Reports the mobile data flow mode to plugins by reading it from the FlowController singleton on
 * each call, with nothing cached here.
 */
package com.brarofen.p4.plugin.impl;

import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.plugin.bridge.function.MobileFlowFunction;

public class MobileFlowFunctionImpl implements MobileFlowFunction {

  @Override
  public int getMobileFlowMode() {
    return FlowController.getInstance().getMobileFlowMode();
  }

  @Override
  public boolean isMobileFlowModeOff() {
    return FlowController.getInstance().isMobileFlowModeOff();
  }
}
