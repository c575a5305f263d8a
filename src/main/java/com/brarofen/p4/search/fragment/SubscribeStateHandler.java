package com.brarofen.p4.search.fragment;

import android.view.MotionEvent;
import android.view.View;

/** The result list's touches go to the filter bar's gesture detector too. */
final class SubscribeStateHandler implements View.OnTouchListener {

  private final VerticalSearchFragment fragment;

  SubscribeStateHandler(VerticalSearchFragment fragment) {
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
