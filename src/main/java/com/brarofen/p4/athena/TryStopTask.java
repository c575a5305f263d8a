package com.brarofen.p4.athena;

import com.brarofen.base.log.Log;

import android.os.Handler;

import java.util.List;

/**
 * Runs on the work thread: stops the service when none of its components is busy, otherwise
 * tries again later.
 */
final class TryStopTask implements Runnable {

  private final Handler serviceHandler;
  private final List<AthenaComponent> locks;

  TryStopTask(Handler serviceHandler, List<AthenaComponent> locks) {
    this.serviceHandler = serviceHandler;
    this.locks = locks;
  }

  @Override
  public final void run() {
    if (locks.isEmpty()) {
      return;
    }
    for (AthenaComponent component : locks) {
      if (component.isBusy()) {
        Log.d("AthenaService", "Busy: " + component.getClass().getSimpleName());
        locks.get(0).getService().scheduleStop();
        return;
      }
    }
    final AthenaService service = locks.get(0).getService();
    serviceHandler.post(new Runnable() {
      @Override
      public void run() {
        Log.d("AthenaService", "Stopping service.");
        service.stopSelf();
      }
    });
  }
}
