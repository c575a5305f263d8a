package com.brarofen.p4.clean.service;

import android.content.Context;

import com.brarofen.base.services.AlarmService;

/**
 * Periodic clean: removes stale cache files through CleanupManager.
 */
public class CleanScheduleChecker implements AlarmService.ScheduleChecker {

  @Override
  public void scheduleCheck(Context context, AlarmService.Callback callback) {
    try {
      CleanupManager.init(context);
      CleanupManager.getInstance().cleanup(System.currentTimeMillis());
    } finally {
      callback.onCompleted();
    }
  }
}
