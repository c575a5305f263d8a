package com.brarofen.accessibility.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity.
 */
public class StatusBarTintHelper {

  private final Activity activity;
  private boolean enabled = false;

  public StatusBarTintHelper(Activity activity) {
    this.activity = activity;
  }

  public void setStatusBarTintEnabled(boolean enabled) {
    this.enabled = enabled;
    if (enabled) {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
  }

  public void setTintResource(int colorRes) {
    if (enabled) {
      activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }
  }
}
