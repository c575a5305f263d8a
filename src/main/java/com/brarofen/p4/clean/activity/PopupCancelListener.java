package com.brarofen.p4.clean.activity;

import com.brarofen.mvc.Action;

/**
 * The popup's "not now" button: nothing is cleaned and the popup closes.
 */
final class PopupCancelListener implements Action {

  private final CleanNotifyTransparentActivity activity;

  PopupCancelListener(CleanNotifyTransparentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void execute() {
    activity.finish();
  }
}
