package com.brarofen.p4.push;

import android.content.Context;
import android.content.Intent;

import com.brarofen.base.services.AlarmService;
import com.brarofen.p4.background.BackgroundController;
import com.brarofen.p4.background.BackgroundServiceSettingHelper;
import com.brarofen.p4.background.BackgroundServiceSettingHelper.BackgroundServiceType;

/**
 * Periodic push check: while push is on, or on a device where its setting was never set (whose
 * runner's first offline fetch turns it on), the push runner is asked to connect (a connected
 * runner ignores it).
 */
public class PushScheduleChecker implements AlarmService.ScheduleChecker {

  @Override
  public void scheduleCheck(Context context, AlarmService.Callback callback) {
    try {
      BackgroundServiceSettingHelper settings = BackgroundServiceSettingHelper.getInstance();
      if (settings.isEnabled(BackgroundServiceType.PUSH)
          || !settings.isSettingInitialized(BackgroundServiceType.PUSH)) {
        BackgroundController.getInstance().start(BackgroundController.RUNNER_PUSH,
            new Intent("connect"));
      }
    } finally {
      callback.onCompleted();
    }
  }
}
