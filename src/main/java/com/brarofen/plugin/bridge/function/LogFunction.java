/*
 * Event logging in two forms, an event id or category, action and label, each with params;
 * real-time variants exist, and the sync variant takes only the id form.
 */
package com.brarofen.plugin.bridge.function;

import java.util.Map;

public interface LogFunction extends BaseFunction {

  void onEvent(String eventId, Map<String, String> params);

  void onEvent(String category, String action, String label, Map<String, String> params);

  void onEventRealTime(String eventId, Map<String, String> params);

  void onEventRealTime(String category, String action, String label, Map<String, String> params);

  void onEventRealTimeAndSync(String eventId, Map<String, String> params);

}
