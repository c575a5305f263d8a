package com.brarofen.p4;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's analytics events. Each event goes to the analytics service under one id made of its
 * names joined with dots ("category.action.label"), with its parameters as strings. The getters
 * under other names (tracker, logger, reporter) all return the one instance.
 */
public final class Analytics {

  private static Analytics instance;

  private Analytics() {
  }

  public static synchronized Analytics getInstance() {
    if (instance == null) {
      instance = new Analytics();
    }
    return instance;
  }

  public static void init() {
    getInstance();
  }

  public static Analytics getTracker() {
    return getInstance();
  }

  public static Analytics getEventTracker() {
    return getInstance();
  }

  public static Analytics getLogger() {
    return getInstance();
  }

  public static Analytics getEventLogger() {
    return getInstance();
  }

  public static Analytics getLogReporter() {
    return getInstance();
  }

  public static Analytics getReporter() {
    return getInstance();
  }

  public void onEvent(String event) {
    onEvent(event, (Map<String, ?>) null);
  }

  public void onEvent(String category, String action, String label) {
    onEvent(category + "." + action + "." + label, (Map<String, ?>) null);
  }

  public void onEvent(String category, String action, String label, Map<String, ?> params) {
    onEvent(category + "." + action + "." + label, params);
  }

  public void onEvent(String event, Map<String, ?> params) {
    Context context = PhoenixApplication.getAppContext();
    if (context == null) {
      return;
    }
    if (params == null || params.isEmpty()) {
      MobclickAgent.onEvent(context, event);
      return;
    }
    Map<String, String> values = new HashMap<String, String>();
    for (Map.Entry<String, ?> entry : params.entrySet()) {
      values.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
    MobclickAgent.onEvent(context, event, values);
  }
}
