package com.brarofen.p4.app.logging;

import com.brarofen.p4.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of app download requests: which app, whether it is an upgrade, whether it was pushed,
 * and where the user asked for it.
 */
public final class RequestLogger {

  private RequestLogger() {
  }

  public static void logRequest(String packageName, boolean upgrade, boolean pushed, String source) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("package_name", String.valueOf(packageName));
    params.put("upgrade", String.valueOf(upgrade));
    params.put("pushed", String.valueOf(pushed));
    params.put("source", String.valueOf(source));
    Analytics.getInstance().onEvent("app", "download", "request", params);
  }
}
