package com.brarofen.p4.inject;

/**
 * A dex or apk file whose classes are added to the application's class loader at start.
 */
public class InjectionTarget {

  private final String path;

  public InjectionTarget(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
