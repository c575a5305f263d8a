/*
 * Acts on a screen's accessibility node tree by clicking nodes whose text matches labels read from
 * string resources. canHibernate clicks a force-stop label, and isProtected clicks any node
 * matching either confirm label. The labels are read once when the lazily built single instance is
 * created, and they stay fixed afterwards.
 */
package com.brarofen.accessibility.hibernation.node;

import android.content.res.Resources;
import android.view.accessibility.AccessibilityNodeInfo;

import com.brarofen.accessibility.hibernation.HibernationChecker;
import com.brarofen.accessibility.util.NodeUtils;
import com.brarofen.base.app.AppContext;
import com.brarofen.c.resources.StringIds;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class NodeClicker implements HibernationChecker {
  private final String forceStopText;
  private final Set<String> confirmTexts;
  /**
   * getInstance creates it on the first call and reuses it after that.
   */
  private static NodeClicker instance;

  private NodeClicker() {
    Resources r = AppContext.getContext().getResources();
    forceStopText = r.getString(StringIds.hibernation_force_stop_miui);
    confirmTexts = new HashSet<String>(Arrays.asList(r.getString(StringIds.app_auto_install_confirm),
                                                     r.getString(StringIds.app_auto_install_confirm_uppercase)));
  }

  public static NodeClicker getInstance() {
    if (instance == null) {
      instance = new NodeClicker();
    }
    return instance;
  }

  @Override
  public boolean canHibernate(AccessibilityNodeInfo rootInfo) {
    AccessibilityNodeInfo forceStopInfo = NodeUtils.findNodeByText(rootInfo, forceStopText);
    // Returns false when no node has the label, and otherwise whatever the click reports.
    return forceStopInfo != null ? NodeUtils.performClick(forceStopInfo) : false;
  }

  @Override
  public boolean isProtected(AccessibilityNodeInfo rootInfo) {
    boolean allowStopConfirmHappen = false;
    // The set keeps one entry if both labels are equal, so one or two lookups run. When both
    // labels are found, both nodes are clicked.
    for (String text : confirmTexts) {
      AccessibilityNodeInfo confirmInfo = NodeUtils.findNodeByText(rootInfo, text);
      if (confirmInfo != null) {
        NodeUtils.performClick(confirmInfo);
        allowStopConfirmHappen = true;
      }
    }
    // True once any confirm node was found, even if its click failed.
    return allowStopConfirmHappen;
  }
}
