package com.brarofen.p4;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Crash reporting of the main process on the sampled launches: installed as the default
 * uncaught-exception handler, it reports the crash as an analytics event and then lets
 * AppCrashHandler record it and pass it on.
 */
public class CrashReporter extends AppCrashHandler {

  public CrashReporter(Context context) {
    super(context);
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("thread", thread.getName());
    params.put("exception", ex.getClass().getName());
    params.put("message", String.valueOf(ex.getMessage()));
    Analytics.getInstance().onEvent("application.crash", params);
    super.uncaughtException(thread, ex);
  }
}
