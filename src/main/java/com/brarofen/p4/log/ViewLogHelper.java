package com.brarofen.p4.log;

import android.view.View;

/**
 * Puts a view in a log module, so that its clicks and shows are logged there.
 */
public final class ViewLogHelper {

  private ViewLogHelper() {
  }

  public static void log(View view, LogModule module) {
    ViewLogger.setLogModule(view, module);
  }
}
