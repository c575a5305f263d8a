package com.brarofen.p4.search.activity;

import com.brarofen.p4.view.CommonPopupView;

/**
 * The in-app search popup is the whole screen: closing it finishes the activity.
 */
final class PopupDismissListener implements CommonPopupView.OnDismissListener {

  private final PopupActivity activity;

  PopupDismissListener(PopupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(CommonPopupView popupView) {
    activity.finish();
  }
}
