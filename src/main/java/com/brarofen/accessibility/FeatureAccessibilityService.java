package com.brarofen.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.brarofen.accessibility.hibernation.HibernationFeature;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * The accessibility service of the booster (res/xml/accessibility_config): it hands each window
 * event to its features, which tap "force stop" on the settings screens that the hibernation run
 * opens.
 */
public class FeatureAccessibilityService extends AccessibilityService {

  static FeatureAccessibilityService running;

  private final List<AccessibilityFeature> features =
      Arrays.<AccessibilityFeature>asList(new HibernationFeature());

  @Override
  protected void onServiceConnected() {
    super.onServiceConnected();
    running = this;
    for (AccessibilityFeature feature : features) {
      feature.onStart();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    for (AccessibilityFeature feature : features) {
      feature.onIntent(intent);
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onAccessibilityEvent(AccessibilityEvent event) {
    for (AccessibilityFeature feature : features) {
      Set<String> packages = feature.getPackageNames();
      if (packages == null || (event.getPackageName() != null
          && packages.contains(event.getPackageName().toString()))) {
        feature.onAccessibilityEvent(event, this);
      }
    }
  }

  @Override
  public void onInterrupt() {
  }

  @Override
  public void onDestroy() {
    for (AccessibilityFeature feature : features) {
      feature.onStop();
    }
    running = null;
    super.onDestroy();
  }
}
