/*
 * Callback whose completion removes the given removable layout from its parent.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.utils.Callback;
import com.ixvilin.utils.ViewUtils;

class LayoutDismissCallback implements Callback {
  final RemovableLayout layout;

  LayoutDismissCallback(RemovableLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onComplete() {
    ViewUtils.removeFromParent(layout);
  }
}
