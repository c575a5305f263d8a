package com.brarofen.p4.video2.fragment;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the player shows its controls, or hides them when they show. */
final class ControlTouchListener implements View.OnTouchListener {
  private final VideoPlayHtml5Fragment fragment;

  ControlTouchListener(VideoPlayHtml5Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      fragment.controlView.setControlsVisible(!fragment.controlView.isControlsVisible());
    }
    return false;
  }
}
