package com.brarofen.p4.clean.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

/** Measures the header once the clean home is laid out and puts it in place. */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  private final CleanHomeFragment fragment;
  private final View view;

  LayoutListener(CleanHomeFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    if (!fragment.isAdded() || fragment.headerLayout.getHeight() == fragment.scrollRange) {
      return;
    }
    fragment.scrollRange = fragment.headerLayout.getHeight();
    fragment.scrollOffset = fragment.headerSizeBar.getHeight();
    fragment.translationOffset = fragment.actionBarHeight;
    fragment.resetHeaderPosition();
  }
}
