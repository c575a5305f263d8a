/*
 * Marker contract whose nested checker schedules work for a context and reports back through
 * Callback.onCompleted.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;

public interface AlarmServiceFunction extends BaseFunction {

  public interface Callback {
    void onCompleted();
  }

  public interface ScheduleChecker {
    void scheduleCheck(Context context, Callback callback);
  }

}
