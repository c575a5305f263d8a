package com.brarofen.p4.app.log;

import com.brarofen.p4.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of what the user does with apps.
 */
public final class AppActionLogger {

  private AppActionLogger() {
  }

  public static void logOpenApp(String packageName) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("package_name", packageName);
    Analytics.getInstance().onEvent("app", "action", "open", params);
  }
}
