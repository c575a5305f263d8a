/*
 * Declares access to the device UDID and the first channel string.
 */
package com.brarofen.plugin.bridge.function;

public interface UtilityFunction extends BaseFunction {

  String getUDID();

  String getFirstChannel();

}
