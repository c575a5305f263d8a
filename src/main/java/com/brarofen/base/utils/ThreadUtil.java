package com.brarofen.base.utils;

public final class ThreadUtil {

  private ThreadUtil() {}

  /** Lets long work stop as soon as its thread is interrupted. */
  public static void throwIfInterrupted() throws InterruptedException {
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
  }
}
