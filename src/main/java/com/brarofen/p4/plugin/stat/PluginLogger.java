package com.brarofen.p4.plugin.stat;

import com.brarofen.p4.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of plugin downloads.
 */
public final class PluginLogger {

  private PluginLogger() {
  }

  /**
   * result is "true", "false" or "cancelled".
   */
  public static void logDownload(String name, int minVersion, String result, long costMillis) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("name", name);
    params.put("mini_version", String.valueOf(minVersion));
    params.put("result", result);
    params.put("cost", String.valueOf(costMillis));
    Analytics.getInstance().onEvent("plugin.download", params);
  }
}
