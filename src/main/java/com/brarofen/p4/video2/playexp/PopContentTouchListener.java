package com.brarofen.p4.video2.playexp;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the list of sources stay on it. */
final class PopContentTouchListener implements View.OnTouchListener {
  private final PlayExpSourceSelectedPopView view;

  PopContentTouchListener(PlayExpSourceSelectedPopView view) {
    this.view = view;
  }

  @Override
  public boolean onTouch(View touched, MotionEvent event) {
    return true;
  }
}
