package com.brarofen.p4.log;

/**
 * Names shared by the log tags of many views.
 */
public enum LogCommonName {

  ITEM("item"),
  MORE("more");

  private final String name;

  LogCommonName(String name) {
    this.name = name;
  }

  public final String getName() {
    return name;
  }
}
