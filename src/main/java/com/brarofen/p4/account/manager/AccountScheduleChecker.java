package com.brarofen.p4.account.manager;

import android.content.Context;

import com.brarofen.account.AccountConfig;
import com.brarofen.base.services.AlarmService;

/**
 * Periodic account check: while signed in, the stored account data is read back into memory so
 * that a change made by another process is seen.
 */
public class AccountScheduleChecker implements AlarmService.ScheduleChecker {

  @Override
  public void scheduleCheck(Context context, AlarmService.Callback callback) {
    try {
      if (AccountConfig.isLogin()) {
        AccountConfig.preLoadPreferences();
      }
    } finally {
      callback.onCompleted();
    }
  }
}
