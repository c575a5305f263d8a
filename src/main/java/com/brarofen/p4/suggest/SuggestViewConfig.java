/*
 * Implementers report one of the three ConfigMode values through getConfigMode.
 */
package com.brarofen.p4.suggest;

public interface SuggestViewConfig {
  public static enum ConfigMode {
    ENABLE, ENABLE_PARENT, DISABLE
  }

  public ConfigMode getConfigMode();

}
