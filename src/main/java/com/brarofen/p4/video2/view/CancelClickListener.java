package com.brarofen.p4.video2.view;

import android.view.View;

/** "Cancel" closes the choice of sharpness and source without changing them. */
final class CancelClickListener implements View.OnClickListener {
  private final VideoSourceSelectedView view;

  CancelClickListener(VideoSourceSelectedView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    if (view.dismissListener != null) {
      view.dismissListener.onDismiss();
    }
  }
}
