package com.brarofen.p4.search.activity;

import android.view.View;

import com.brarofen.p4.view.CommonPopupView;

/**
 * The popup's cancel button: dismisses the popup, which finishes the activity.
 */
final class InAppActionListener implements View.OnClickListener {

  private final PopupActivity activity;
  private final CommonPopupView popupView;

  InAppActionListener(PopupActivity activity, CommonPopupView popupView) {
    this.activity = activity;
    this.popupView = popupView;
  }

  @Override
  public void onClick(View v) {
    popupView.dismiss();
  }
}
