/*
 * Gives plugins the install's first channel from Config and a device identifier from UDIDUtil. The
 * identifier is computed with the application context rather than a caller's context.
 */
package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.plugin.bridge.function.UtilityFunction;
import com.brarofen.udid.UDIDUtil;

public class UtilityFunctionImpl implements UtilityFunction{

  @Override
  public String getFirstChannel() {
    return Config.getFirstChannel();
  }

  @Override
  public String getUDID() {
    return UDIDUtil.getUDID(PhoenixApplication.getAppContext());
  }
}
