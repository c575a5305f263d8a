package com.brarofen.p4.player.videoplayer;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the bar stay on it and don't reach the video below. */
final class BottomBarTouchListener implements View.OnTouchListener {
  private final SimplePlayerControllerView view;

  BottomBarTouchListener(SimplePlayerControllerView view) {
    this.view = view;
  }

  @Override
  public boolean onTouch(View touched, MotionEvent event) {
    return true;
  }
}
