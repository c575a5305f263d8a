package com.brarofen.p4.filter.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the filter bar from reaching the list below it while it is shown.
 */
final class FilterViewTouchListener implements View.OnTouchListener {

  private final FilterView filterView;

  FilterViewTouchListener(FilterView filterView) {
    this.filterView = filterView;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return filterView.getVisibility() == View.VISIBLE;
  }
}
