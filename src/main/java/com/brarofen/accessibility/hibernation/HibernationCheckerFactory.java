/*
 * Picks a HibernationChecker for a node, depending on whether SystemUtil reports a new platform.
 */
package com.brarofen.accessibility.hibernation;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityNodeInfo;

import com.brarofen.accessibility.hibernation.node.LegacyNodeChecker;
import com.brarofen.accessibility.hibernation.node.NodeClicker;
import com.brarofen.base.utils.SystemUtil;

public class HibernationCheckerFactory {

  @TargetApi(16)
  public static HibernationChecker createChecker(AccessibilityNodeInfo nodeInfo) {
    // A node without a package name is rejected before any checker is chosen.
    if (nodeInfo.getPackageName() == null) {
      throw new NullPointerException();
    }
    // The checker comes from NodeClicker on new platforms, otherwise from LegacyNodeChecker.
    return (SystemUtil.isNewPlatform()) ? NodeClicker.getInstance() : LegacyNodeChecker.getInstance();
  }
}
