package com.brarofen.p4.video2.playexp;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the play tips stay on them and don't reach the page below. */
final class TipsTouchListener implements View.OnTouchListener {
  private final PlayExpLocalWebPage page;

  TipsTouchListener(PlayExpLocalWebPage page) {
    this.page = page;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return true;
  }
}
