package com.brarofen.p4.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.brarofen.p4.Analytics;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.service.autoinstall.AutoInstallHandler;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * AccessibilityEvent dispatcher with a list of {@link AccessibilityEventHandler}
 */

public class AccessibilityDispatcher extends AccessibilityService {

  /**
   * These lists are static while handlers are added in the constructor. Every new service instance
   * appends another AutoInstallHandler, and earlier ones are never removed. The lists are not
   * synchronized, so all calls are expected on the main thread.
   */
  private static List<AccessibilityEventHandler> eventHandlers =
      new ArrayList<AccessibilityEventHandler>();
  private static List<ServiceStateListener> stateListeners = new ArrayList<ServiceStateListener>();

  private static long heartBeatInterval = 24 * 3600 * 1000;
  private static String heartBeatEvent = "autoinstall.heart.beat";

  /**
   * ServiceStateListener send event when AccessibilityService state changed
   */
  public interface ServiceStateListener {
    /**
     * called when AccessibilityService has changed its enabled state
     */
    void onStateChanged(boolean enable);
  }

  /**
   * Duplicate registrations are ignored, so each listener is notified once per state change.
   */
  public static void addStateListener(ServiceStateListener listener) {
    if (!stateListeners.contains(listener)) {
      stateListeners.add(listener);
    }
  }

  /**
   * Iterates the live list. A listener that adds or removes listeners from inside onStateChanged
   * will cause a ConcurrentModificationException.
   */
  private static void notifyStateChanged(boolean enable) {
    for (ServiceStateListener listener : stateListeners) {
      listener.onStateChanged(enable);
    }
  }

  public static void removeStateListener(ServiceStateListener listener) {
    stateListeners.remove(listener);
  }

  public AccessibilityDispatcher() {
    eventHandlers.add(new AutoInstallHandler());
  }

  @Override
  public void onAccessibilityEvent(AccessibilityEvent event) {
    for (AccessibilityEventHandler handler : eventHandlers) {
      handler.handleEvent(event);
    }

    long current = System.currentTimeMillis();
    // use a time interval to record heart beat
    if (current - Config.getLastHeartBeatTime() > heartBeatInterval) {
      Hashtable<String, String> map = new Hashtable<String, String>();
      Analytics.getLogReporter().onEvent(heartBeatEvent, map);
      Config.setLastHeartBeatTime(current);
    }
  }

  @Override
  protected void onServiceConnected() {
    super.onServiceConnected();
    notifyStateChanged(true);

    for (AccessibilityEventHandler handler : eventHandlers) {
      handler.onConnected();
    }
  }

  @Override
  public void onInterrupt() {
    for (AccessibilityEventHandler handler : eventHandlers) {
    }
  }

  @Override
  public boolean onUnbind(Intent intent) {
    for (AccessibilityEventHandler handler : eventHandlers) {
      handler.onDisconnected();
    }
    notifyStateChanged(false);
    return super.onUnbind(intent);
  }
}
