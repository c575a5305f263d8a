package com.brarofen.p4.service;

import android.view.accessibility.AccessibilityEvent;

/**
 * One job of the store's accessibility service: it sees every event while the service is
 * connected.
 */
public interface AccessibilityEventHandler {

  void handleEvent(AccessibilityEvent event);

  void onConnected();

  void onDisconnected();
}
