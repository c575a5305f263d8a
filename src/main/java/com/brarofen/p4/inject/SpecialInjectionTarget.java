package com.brarofen.p4.inject;

/**
 * A target whose injection may fail on some devices; ApplicationProxy counts its failed attempts.
 */
public class SpecialInjectionTarget extends InjectionTarget {

  public SpecialInjectionTarget(String path) {
    super(path);
  }
}
