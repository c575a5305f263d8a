package com.brarofen.p4.clean.activity;

import com.brarofen.p4.view.CommonPopupView;

/**
 * The popup was dismissed (a tap outside it): the transparent activity under it goes too.
 */
final class PopupDismissListener implements CommonPopupView.OnDismissListener {

  private final CleanNotifyTransparentActivity activity;

  PopupDismissListener(CleanNotifyTransparentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(CommonPopupView popupView) {
    activity.finish();
  }
}
