package com.brarofen.accessibility.hibernation;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Performs two checks on an accessibility node.
 */
public interface HibernationChecker {

  /**
   * Checks the given node and reports whether it is protected, as the implementing checker
   * decides.
   */
  boolean isProtected(AccessibilityNodeInfo info);

  /**
   * Checks the given node and reports whether it can be hibernated, as the implementing checker
   * decides.
   */
  boolean canHibernate(AccessibilityNodeInfo ninfo);
}
