package com.brarofen.p4.multidex;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Installs the secondary dex files once per process. ApplicationProxy extends
 * MultiDexApplication, which loads them before the real application is created, so here only the
 * once-per-process step is kept.
 */
public final class MultiDexInstaller {

  private static final AtomicBoolean installed = new AtomicBoolean(false);

  private MultiDexInstaller() {
  }

  /**
   * Returns true the first time it runs in a process.
   */
  public static boolean install() {
    return installed.compareAndSet(false, true);
  }
}
