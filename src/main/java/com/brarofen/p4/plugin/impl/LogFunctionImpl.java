/*
 * Forwards plugin analytics events to the Analytics singleton, in a plain form and a real-time
 * form, each with or without a tag and label.
 */
package com.brarofen.p4.plugin.impl;

import com.brarofen.log.LogEventModel;
import com.brarofen.p4.Analytics;
import com.brarofen.plugin.bridge.function.LogFunction;

import java.util.Map;

public class LogFunctionImpl implements LogFunction {

  @Override
  public void onEvent(String eventId, String eventTag, String eventLabel, Map<String, String> extras) {
    Analytics.getInstance().onEvent(eventId, eventTag, eventLabel, extras);
  }

  @Override
  public void onEvent(String eventId, Map<String, String> extras) {
    Analytics.getInstance().onEvent(eventId, extras);
  }

  @Override
  public void onEventRealTime(String eventId, String eventTag, String eventLabel, Map<String, String> extras) {
    Analytics.getInstance().onEventRealTime(eventId, eventTag, eventLabel, extras);
  }

  @Override
  public void onEventRealTime(String eventId, Map<String, String> extras) {
    Analytics.getInstance().onEventRealTime(eventId, extras);
  }

  /**
   * Maps to onEventSync with REAL_TIME priority rather than to onEventRealTime, so the event goes
   * through the sync call at real-time priority.
   */
  @Override
  public void onEventRealTimeAndSync(String eventId, Map<String, String> extras) {
    Analytics.getInstance().onEventSync(eventId, extras, LogEventModel.Priority.REAL_TIME);
  }
}
