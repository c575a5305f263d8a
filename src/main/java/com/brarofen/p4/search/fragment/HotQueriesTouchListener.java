package com.brarofen.p4.search.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the hot-queries page hides the keyboard; the touch goes on to the page.
 */
final class HotQueriesTouchListener implements View.OnTouchListener {

  private final BaseSearchHotQueriesFragment fragment;

  HotQueriesTouchListener(BaseSearchHotQueriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    fragment.hideSoftInput(view);
    return false;
  }
}
