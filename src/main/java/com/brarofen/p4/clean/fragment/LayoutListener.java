package com.brarofen.p4.clean.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

/** Measures the header whenever the clean home is laid out, and puts it where its status wants. */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  private final CleanHomeFragment fragment;

  LayoutListener(CleanHomeFragment fragment, View view) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    if (!fragment.isAdded()) {
      return;
    }
    fragment.scrollRange = fragment.headerLayout.getHeight();
    fragment.scrollOffset = fragment.headerSizeBar.getHeight();
    fragment.translationOffset = fragment.actionBarHeight;
    fragment.resetHeaderPosition();
  }
}
