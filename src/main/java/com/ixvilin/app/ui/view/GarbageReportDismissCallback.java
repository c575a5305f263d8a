/*
 * Callback for the report transition whose completion removes the garbage dialog, reached through
 * the given click listener, from its parent.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.utils.Callback;
import com.ixvilin.utils.ViewUtils;

class GarbageReportDismissCallback implements Callback {
  final GarbageReportClickListener parent;

  GarbageReportDismissCallback(GarbageReportClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onComplete() {
    ViewUtils.removeFromParent(parent.dialog);
  }
}
