package com.brarofen.p4.startpage.manager;

/**
 * A flag, kept while the process lives, that asks the home page to reload once when it shows
 * again.
 */
public final class HomeRefreshFlag {

  private static volatile boolean set;

  private HomeRefreshFlag() {}

  public static void set() {
    set = true;
  }

  public static boolean isSet() {
    return set;
  }

  public static void clear() {
    set = false;
  }
}
