package com.brarofen.p4.search.activity;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.view.CommonPopupView;

/**
 * The popup's open button: launches the app that the result is in, then closes the popup.
 */
final class InAppCloseListener implements View.OnClickListener {

  private final PopupActivity activity;
  private final CommonPopupView popupView;

  InAppCloseListener(PopupActivity activity, CommonPopupView popupView) {
    this.activity = activity;
    this.popupView = popupView;
  }

  @Override
  public void onClick(View v) {
    Intent intent = activity.getPackageManager()
        .getLaunchIntentForPackage(activity.appInfo.getPackageName());
    if (intent != null) {
      activity.startActivity(intent);
    }
    popupView.dismiss();
  }
}
