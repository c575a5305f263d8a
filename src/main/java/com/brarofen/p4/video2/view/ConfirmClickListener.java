package com.brarofen.p4.video2.view;

import android.view.View;

/** "OK" hands the chosen sharpness and source to the listener, and the choice closes. */
final class ConfirmClickListener implements View.OnClickListener {
  private final VideoSourceSelectedView view;

  ConfirmClickListener(VideoSourceSelectedView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    if (view.sourceListener != null) {
      view.sourceListener.onSourceSelected(view.selectedSharpness, view.selectedSource,
          view.selectedSource, view.sourceIsPrivate);
    }
    if (view.dismissListener != null) {
      view.dismissListener.onDismiss();
    }
  }
}
