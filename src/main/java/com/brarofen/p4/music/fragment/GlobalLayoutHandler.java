package com.brarofen.p4.music.fragment;

import android.view.ViewTreeObserver;

/**
 * Once laid out, the detail's content may slide up over the header until only the action bar's
 * height of it is left.
 */
final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
  private final BlurHeaderDetailFragment fragment;

  GlobalLayoutHandler(BlurHeaderDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    int offset = fragment.headerContainer.getHeight() - fragment.actionBarHeight;
    if (offset > 0 && offset != fragment.scrollContainer.getMaxScrollOffset()) {
      fragment.scrollContainer.setMaxScrollOffset(offset);
    }
  }
}
