package com.brarofen.accessibility.hibernation.node;

import android.content.res.Resources;
import android.view.accessibility.AccessibilityNodeInfo;

import com.brarofen.accessibility.hibernation.HibernationChecker;
import com.brarofen.accessibility.util.NodeUtils;
import com.brarofen.base.app.AppContext;
import com.brarofen.c.resources.StringIds;

/**
 * Checker for old platforms, whose settings screen shows the force stop button and then a plain
 * OK confirm: it taps the button only when it is enabled, then the confirm.
 */
public class LegacyNodeChecker implements HibernationChecker {

  private static LegacyNodeChecker instance;
  private final String forceStopText;
  private final String confirmText;

  private LegacyNodeChecker() {
    Resources r = AppContext.getContext().getResources();
    forceStopText = r.getString(StringIds.hibernation_force_stop_miui);
    confirmText = r.getString(android.R.string.ok);
  }

  public static LegacyNodeChecker getInstance() {
    if (instance == null) {
      instance = new LegacyNodeChecker();
    }
    return instance;
  }

  @Override
  public boolean canHibernate(AccessibilityNodeInfo rootInfo) {
    AccessibilityNodeInfo forceStop = NodeUtils.findNodeByText(rootInfo, forceStopText);
    return forceStop != null && forceStop.isEnabled() && NodeUtils.performClick(forceStop);
  }

  @Override
  public boolean isProtected(AccessibilityNodeInfo rootInfo) {
    AccessibilityNodeInfo confirm = NodeUtils.findNodeByText(rootInfo, confirmText);
    return confirm != null && NodeUtils.performClick(confirm);
  }
}
