package com.brarofen.p4.oem;

/**
 * Which verticals, categories, tabs and search types a device maker's build allows. Without an
 * OEM add-on every one of them is allowed.
 */
public final class OemSearchPolicy {

  private OemSearchPolicy() {
  }

  public static boolean isEnabled(String vertical, String category) {
    return true;
  }

  public static boolean isAllowed(String vertical, String category) {
    return true;
  }

  public static boolean isAllowed(String tabId) {
    return true;
  }

  public static boolean isSearchTypeEnabled(Object searchType) {
    return true;
  }

  public static boolean isTabEnabled(String tabName) {
    return true;
  }
}
