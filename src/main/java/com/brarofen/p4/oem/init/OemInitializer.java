package com.brarofen.p4.oem.init;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.oem.OemManager;

/**
 * Makes sure the OEM manager exists before the OEM's settings are read.
 */
public class OemInitializer {

  public OemInitializer() {
    OemManager.init(GlobalConfig.getAppContext());
  }
}
