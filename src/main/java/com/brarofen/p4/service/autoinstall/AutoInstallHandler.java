package com.brarofen.p4.service.autoinstall;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.brarofen.p4.service.AccessibilityEventHandler;

import java.util.List;

/**
 * Clicks through the system installer while it is in front: its confirm ("install", "next") and
 * its done button, found by their view ids.
 */
public final class AutoInstallHandler implements AccessibilityEventHandler {

  static final String[] INSTALLER_PACKAGES = {
      "com.android.packageinstaller", "com.google.android.packageinstaller"};
  static final String[] BUTTON_IDS = {"ok_button", "done_button"};

  private boolean connected;

  @Override
  public final void handleEvent(AccessibilityEvent event) {
    if (!connected || event == null || event.getPackageName() == null) {
      return;
    }
    String packageName = event.getPackageName().toString();
    boolean installer = false;
    for (String name : INSTALLER_PACKAGES) {
      installer |= name.equals(packageName);
    }
    AccessibilityNodeInfo root = installer ? event.getSource() : null;
    if (root == null) {
      return;
    }
    for (String id : BUTTON_IDS) {
      List<AccessibilityNodeInfo> buttons =
          root.findAccessibilityNodeInfosByViewId(packageName + ":id/" + id);
      if (buttons == null) {
        continue;
      }
      for (AccessibilityNodeInfo button : buttons) {
        if (button.isEnabled() && button.isClickable()) {
          button.performAction(AccessibilityNodeInfo.ACTION_CLICK);
          return;
        }
      }
    }
  }

  @Override
  public final void onConnected() {
    connected = true;
  }

  @Override
  public final void onDisconnected() {
    connected = false;
  }
}
