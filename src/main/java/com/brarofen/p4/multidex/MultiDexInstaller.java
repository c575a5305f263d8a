package com.brarofen.p4.multidex;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Installs the secondary dex files once per process. ApplicationProxy extends
 * MultiDexApplication, which loads them before the real application is created, so here only the
 * once-per-process step is kept. The home page registers its list: when a home load starts, the
 * install waits until the list's next frame, so it does not hold up the page.
 */
public final class MultiDexInstaller {

  private static final AtomicBoolean installed = new AtomicBoolean(false);
  private static WeakReference<View> homeList;

  private MultiDexInstaller() {
  }

  /**
   * Returns true the first time it runs in a process.
   */
  public static boolean install() {
    return installed.compareAndSet(false, true);
  }

  public static void register(View list) {
    homeList = new WeakReference<View>(list);
  }

  /**
   * A home load started: the install is posted to the registered list, if it is still there.
   */
  public static void reset() {
    View list = homeList == null ? null : homeList.get();
    if (list != null) {
      list.post(new Runnable() {
        @Override
        public void run() {
          install();
        }
      });
    }
  }
}
