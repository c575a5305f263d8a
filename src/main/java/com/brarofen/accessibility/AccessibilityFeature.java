package com.brarofen.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import java.util.Set;

/**
 * One job that the accessibility service runs: it gets the service's life cycle and every event.
 * getPackageNames limits the events to those packages; null means all.
 */
public interface AccessibilityFeature {

  Set<String> getPackageNames();

  void onStart();

  void onStop();

  void onIntent(Intent intent);

  void onAccessibilityEvent(AccessibilityEvent event, AccessibilityService service);
}
