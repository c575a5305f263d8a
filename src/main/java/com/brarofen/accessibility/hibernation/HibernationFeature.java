/*
 * Accessibility hook that acts only while the hibernation run is active and only on events from
 * the settings package. It runs a checker, built from the active window's node tree, over that
 * tree. Windows where canHibernate returns true are recorded by window id, so later events from
 * the same window are skipped. The manager's reset clears that record.
 */
package com.brarofen.accessibility.hibernation;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.brarofen.accessibility.AccessibilityFeature;

import java.util.HashSet;
import java.util.Set;

public class HibernationFeature implements AccessibilityFeature {
  /**
   * Static so the record outlives any one feature instance; it is emptied only through
   * clearHandled.
   */
  private static Set<Integer> handledWindows = new HashSet<Integer>();

  public static void clearHandled() {
    handledWindows.clear();
  }

  @Override
  public Set<String> getPackageNames() {
    return null;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onIntent(Intent intent) {
    
  }

  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public void onAccessibilityEvent(AccessibilityEvent event, AccessibilityService service) {
    if (!HibernationManager.getInstance().isRunning()) {
      return;
    }
    if (!HibernationManager.getSettingsPackage().equals(event.getPackageName())) {
      return;
    }
    // Skips windows already recorded, so one settings screen is acted on at most once per run.
    if (handledWindows.contains(event.getWindowId())) {
      return;
    }
    AccessibilityNodeInfo source = event.getSource();
    if (source == null) {
      return;
    }
    CharSequence sourcePackageName = source.getPackageName();
    if (sourcePackageName == null) {
      return;
    }
    AccessibilityNodeInfo rootNode = service.getRootInActiveWindow();
    if (rootNode == null) {
      return;
    }

    HibernationChecker checker;
    try {
      // A NullPointerException while building the checker is treated as an unrecognised window and
      // the event is dropped.
      checker = HibernationCheckerFactory.createChecker(rootNode);
    } catch (NullPointerException e) {
      e.printStackTrace();
      return;
    }
    boolean hibernatable = checker.canHibernate(rootNode);
    if (hibernatable) {
      handledWindows.add(event.getWindowId());
      return;
    } else {
      // Reached only when the window cannot be hibernated; the same root node then goes through
      // the protection check.
      checker.isProtected(rootNode);
    }
  }
}
