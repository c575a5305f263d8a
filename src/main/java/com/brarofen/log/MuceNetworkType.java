package com.brarofen.log;

/**
 * The network a log event was made on, as the log server counts it.
 */
public enum MuceNetworkType {

  NONE(0),
  WIFI(1),
  MOBILE(2);

  private final int intValue;

  MuceNetworkType(int intValue) {
    this.intValue = intValue;
  }

  public final int getIntValue() {
    return intValue;
  }
}
