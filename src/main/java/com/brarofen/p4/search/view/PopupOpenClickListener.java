package com.brarofen.p4.search.view;

import android.view.View;

/**
 * The in-app popup's open button: hands the click to the listener that the popup's host gave.
 */
final class PopupOpenClickListener implements View.OnClickListener {

  private final InAppContentPopupView popupView;
  private final View.OnClickListener listener;

  PopupOpenClickListener(InAppContentPopupView popupView, View.OnClickListener listener) {
    this.popupView = popupView;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      listener.onClick(popupView);
    }
  }
}
