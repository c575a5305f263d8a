/*
 * Exposes the mobile-flow mode as an int and whether it is off.
 */
package com.brarofen.plugin.bridge.function;

public interface MobileFlowFunction extends BaseFunction {

  boolean isMobileFlowModeOff();

  int getMobileFlowMode();

}
