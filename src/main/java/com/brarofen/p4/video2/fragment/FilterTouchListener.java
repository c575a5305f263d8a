package com.brarofen.p4.video2.fragment;

import android.view.MotionEvent;
import android.view.View;

/** Hands the touches on the list to the gesture detector that moves the filter bar. */
final class FilterTouchListener implements View.OnTouchListener {
  private final VideoListFragment fragment;

  FilterTouchListener(VideoListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (fragment.gestureDetector != null) {
      fragment.gestureDetector.onTouchEvent(event);
    }
    return false;
  }
}
