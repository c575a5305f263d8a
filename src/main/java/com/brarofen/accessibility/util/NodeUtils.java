package com.brarofen.accessibility.util;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * Finding and tapping nodes of another app's window.
 */
public final class NodeUtils {

  private NodeUtils() {}

  /**
   * The first node whose text equals text (ignoring case), or null.
   */
  public static AccessibilityNodeInfo findNodeByText(AccessibilityNodeInfo root, String text) {
    if (root == null || text == null) {
      return null;
    }
    List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(text);
    if (nodes != null) {
      for (AccessibilityNodeInfo node : nodes) {
        if (node.getText() != null && text.equalsIgnoreCase(node.getText().toString())) {
          return node;
        }
      }
    }
    return null;
  }

  /**
   * Clicks the node, or its nearest clickable ancestor; false when it is disabled or nothing
   * takes the click.
   */
  public static boolean performClick(AccessibilityNodeInfo node) {
    AccessibilityNodeInfo target = node;
    while (target != null && !target.isClickable()) {
      target = target.getParent();
    }
    return target != null && target.isEnabled()
        && target.performAction(AccessibilityNodeInfo.ACTION_CLICK);
  }
}
