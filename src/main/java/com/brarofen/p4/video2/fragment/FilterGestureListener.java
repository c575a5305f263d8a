package com.brarofen.p4.video2.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Scrolling the list down hides the filter bar; scrolling it up shows the bar again. */
final class FilterGestureListener extends GestureDetector.SimpleOnGestureListener {
  private final VideoListFragment fragment;

  FilterGestureListener(VideoListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onScroll(MotionEvent first, MotionEvent current, float distanceX,
      float distanceY) {
    if (fragment.filterView != null) {
      if (distanceY > 0) {
        fragment.filterView.hide();
      } else if (distanceY < 0) {
        fragment.filterView.show();
      }
    }
    return false;
  }
}
