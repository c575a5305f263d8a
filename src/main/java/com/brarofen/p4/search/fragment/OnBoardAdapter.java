package com.brarofen.p4.search.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Scrolling the results down hides the filter bar, scrolling back up shows it. */
final class OnBoardAdapter extends GestureDetector.SimpleOnGestureListener {

  private final VerticalSearchFragment fragment;

  OnBoardAdapter(VerticalSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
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
