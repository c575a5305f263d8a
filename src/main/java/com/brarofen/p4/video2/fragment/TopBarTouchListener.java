package com.brarofen.p4.video2.fragment;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the top bar keep it shown and don't reach the page below. */
final class TopBarTouchListener implements View.OnTouchListener {
  private final VideoPlayHtml5Fragment fragment;

  TopBarTouchListener(VideoPlayHtml5Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    fragment.controlView.setControlsVisible(true);
    return true;
  }
}
