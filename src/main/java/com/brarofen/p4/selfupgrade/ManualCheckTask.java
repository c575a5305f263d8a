package com.brarofen.p4.selfupgrade;

import android.content.Context;

import com.brarofen.p4.PhoenixApplication;

import java.lang.ref.WeakReference;

/**
 * The check the user asked for: its result is shown on the main thread.
 */
final class ManualCheckTask implements Runnable {

  private final WeakReference<Context> reference;

  ManualCheckTask(WeakReference<Context> reference) {
    this.reference = reference;
  }

  @Override
  public final void run() {
    final SelfUpdateResult result = CheckSelfUpgradeManager.checkSelfUpgrade();
    PhoenixApplication.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        CheckSelfUpgradeManager.onManualCheckFinished(reference, result, true);
      }
    });
  }
}
