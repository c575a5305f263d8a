package com.brarofen.p4.download.stats;

import com.brarofen.p4.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of downloads that could not be queued.
 */
public final class DownloadStatistics {

  private DownloadStatistics() {
  }

  public static void logFailure(String identity, String reason) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("identity", String.valueOf(identity));
    params.put("reason", reason);
    Analytics.getInstance().onEvent("download.create.failed", params);
  }
}
