package com.brarofen.p4.track;

import com.brarofen.p4.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a finished ticker as one analytics event: the action name, the key, each phase's
 * duration in milliseconds and the extras. A ticker with an unfinished phase is dropped.
 */
final class DefaultTickerReporter implements TickerReporter {

  @Override
  public final void report(Ticker ticker) {
    Map<String, String> params = new HashMap<String, String>();
    try {
      for (Map.Entry<String, Long> entry : ticker.getEventDurations().entrySet()) {
        params.put(entry.getKey(), String.valueOf(entry.getValue()));
      }
    } catch (Ticker.TickerException e) {
      return;
    }
    if (ticker.getExtras() != null) {
      params.putAll(ticker.getExtras());
    }
    if (ticker.getKey() != null) {
      params.put("key", ticker.getKey());
    }
    Analytics.getInstance().onEvent("duration." + ticker.getAction(), params);
  }
}
