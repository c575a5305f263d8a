package com.brarofen.wan;

/**
 * Remembers whether the user has started a registration from the register dialog in this process.
 */
public final class RegisterTracker {

  private static volatile boolean registerStarted;

  private RegisterTracker() {}

  public static void setRegisterStarted(boolean started) {
    registerStarted = started;
  }
}
