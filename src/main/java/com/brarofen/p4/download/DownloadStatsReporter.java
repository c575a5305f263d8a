package com.brarofen.p4.download;

import com.brarofen.download.rpc.InnerDownloadInfo;
import com.brarofen.p4.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of the store's downloads: each request, each user action with the status it was taken
 * in, and each download's end (finished, failed or cancelled) with its duration.
 */
final class DownloadStatsReporter {

  private DownloadStatsReporter() {
  }

  static void recordRequest(String identity, int retries) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("identity", String.valueOf(identity));
    params.put("retries", String.valueOf(retries));
    Analytics.getInstance().onEvent("download.request", params);
  }

  static void recordAction(Long id, int status) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("id", String.valueOf(id));
    params.put("status", String.valueOf(status));
    Analytics.getInstance().onEvent("download.action", params);
  }

  static void reportResult(InnerDownloadInfo info, long duration) {
    Map<String, String> params = resultParams(info, duration);
    Analytics.getInstance().onEvent("download.result", params);
  }

  static void reportCanceled(InnerDownloadInfo info, long duration, boolean couldResume) {
    Map<String, String> params = resultParams(info, duration);
    params.put("could_resume", String.valueOf(couldResume));
    Analytics.getInstance().onEvent("download.canceled", params);
  }

  private static Map<String, String> resultParams(InnerDownloadInfo info, long duration) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("identity", String.valueOf(info.identity));
    params.put("status", String.valueOf(info.getStatus()));
    params.put("bytes", String.valueOf(info.currentBytes));
    params.put("duration", String.valueOf(duration));
    return params;
  }
}
