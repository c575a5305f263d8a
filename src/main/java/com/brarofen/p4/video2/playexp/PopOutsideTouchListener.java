package com.brarofen.p4.video2.playexp;

import android.view.MotionEvent;
import android.view.View;

/** A touch beside the list of sources closes the popup. */
final class PopOutsideTouchListener implements View.OnTouchListener {
  private final PlayExpSourceSelectedPopView view;

  PopOutsideTouchListener(PlayExpSourceSelectedPopView view) {
    this.view = view;
  }

  @Override
  public boolean onTouch(View touched, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      view.hide();
    }
    return true;
  }
}
