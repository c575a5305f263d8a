package com.brarofen.log;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the named events of the older log library. An event in category, action and label form
 * is named "category.action.label".
 */
public class LogReporter {

  private final LogStorage storage;

  LogReporter(LogStorage storage) {
    this.storage = storage;
  }

  public void onEvent(String name) {
    onEvent(name, new HashMap<String, String>());
  }

  public void onEvent(String name, Map<String, String> params) {
    append(name, params, LogEventModel.Priority.NORMAL);
  }

  public void onEventRealTime(String name, Map<String, String> params) {
    append(name, params, LogEventModel.Priority.REAL_TIME);
  }

  public void onEvent(String category, String action, String label) {
    onEvent(category, action, label, new HashMap<String, String>());
  }

  public void onEvent(String category, String action, String label, Map<String, String> params) {
    onEvent(category + "." + action + "." + label, params);
  }

  public void onEventRealTime(String category, String action, String label,
      Map<String, String> params) {
    onEventRealTime(category + "." + action + "." + label, params);
  }

  /** Records the event at once with the given priority. */
  public void onEventSync(String name, Map<String, String> params, LogEventModel.Priority priority) {
    append(name, params, priority);
  }

  private void append(String name, Map<String, String> params, LogEventModel.Priority priority) {
    storage.append(new LogEventModel(name, new HashMap<String, String>(params),
        System.currentTimeMillis(), priority));
  }
}
