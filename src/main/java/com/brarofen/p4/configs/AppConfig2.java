package com.brarofen.p4.configs;

/**
 * Switches read by views at run time.
 */
public final class AppConfig2 {

  /**
   * When set, banners do not scroll by themselves.
   */
  public static volatile boolean autoScrollDisabled = false;

  private AppConfig2() {
  }
}
