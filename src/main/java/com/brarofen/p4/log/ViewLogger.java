package com.brarofen.p4.log;

import android.view.View;

import com.brarofen.logv3.toolkit.LogManager;

/**
 * Tags views for the view-tree logger.
 */
public final class ViewLogger {

  private ViewLogger() {
  }

  /**
   * Clicks and shows below the view are logged in this module.
   */
  public static void setLogModule(View view, LogModule module) {
    LogManager.getLogger().setModuleTag(view, module.getModule());
  }
}
