/*
 * Builds analytics events about web audio playback results and hands them to the shared log
 * reporter. Each public report method fills a fresh parameter map with a result, the page URL and
 * a message, then passes it to sendEvent. sendEvent merges in device and app details held in a
 * static map, adds a network-type code and forwards everything under one category, action and
 * label.
 */
package com.brarofen.p4.webdownload.util;

import android.content.Context;
import android.os.Build;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.log.LogReporterFactory;
import com.brarofen.log.MuceNetworkType;
import com.brarofen.udid.UDIDUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WebDownloadLogHelper {

  /**
   * Filled on the first sendEvent call and reused after that, so its values come from the context
   * passed to that first call.
   */
  private static Map<String, String> commonParams;

  public static void reportPlayFailed(Context context, String pageUrl, String errorMessage) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("play_result", "failed");
    params.put("page_url", pageUrl);
    params.put("message", errorMessage);
    sendEvent(context, "walkman", "play", "time_out", params);
  }

  public static void reportPlaySucceeded(Context context, String pageUrl, List<String> audioLinks,
      String sourceLinkType) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("play_result", "succeed");
    params.put("page_url", pageUrl);
    params.put("message", sourceLinkType);
    // The links are joined with a separator after each one, so [a, b] becomes "a;b;"; for an empty
    // list no audio_src_url key is added.
    if (!CollectionUtils.isEmpty(audioLinks)) {
      StringBuilder links = new StringBuilder();
      for (String audioLink : audioLinks) {
        links.append(audioLink).append(";");
      }
      params.put("audio_src_url", links.toString());
    }
    sendEvent(context, "walkman", "play", "time_out", params);
  }

  private static void sendEvent(Context context, String category, String action, String label,
      Map<String, String> extra) {
    if (commonParams == null) {
      commonParams = new HashMap<String, String>();
      commonParams.put("created_model",    Build.MODEL);
      commonParams.put("created_sdk_int",  String.valueOf(Build.VERSION.SDK_INT));
      commonParams.put("created_vc",       String.valueOf(SystemUtil.getVersionCode(context)));
      commonParams.put("udid",             UDIDUtil.getUDID(context));
      commonParams.put("vc",               String.valueOf(SystemUtil.getVersionCode(context)));
      commonParams.put("vn",               SystemUtil.getVersionName(context));
    }
    // Common keys are merged after the caller's keys, so a caller key with the same name is
    // overwritten; the caller's map is changed in place.
    extra.putAll(commonParams);
    MuceNetworkType muceNetworkType;
    // Maps NetworkUtil's integer to the reporter's enum: -1 gives NONE, 0 MOBILE, 1 WIFI, and any
    // other code, say 7, also gives NONE.
    switch (NetworkUtil.getNetworkType()) {
      case -1:
        muceNetworkType = MuceNetworkType.NONE;
        break;
      case 0:
        muceNetworkType = MuceNetworkType.MOBILE;
        break;
      case 1:
        muceNetworkType = MuceNetworkType.WIFI;
        break;
      default:
        muceNetworkType = MuceNetworkType.NONE;
        break;
    }
    // The value sent is the enum's own integer, not the raw code from NetworkUtil.
    extra.put("created_net_type", String.valueOf(muceNetworkType.getIntValue()));
    LogReporterFactory.getLogReporter().onEvent(category, action, label, extra);
  }

  public static enum ErrorType {
    ERROR_START_PROXY,
    ERROR_HTTP_ERROR,
    ERROR_STRATEGY_ERROR,
    ERROR_CACHE_ERROR,
    ERROR_DOWNLOAD_STRATEGY,
    ERROR_JAVA_SCRIPT_MESSAGE,
    ERROR_JAVA_SCRIPT_INTERCEPTER,
    ERROR_M3U8_PARSE,
    ERROR_ILLEGAL_ARGUMENT
  }
}
