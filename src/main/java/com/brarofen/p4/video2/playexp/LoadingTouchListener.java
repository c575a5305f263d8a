package com.brarofen.p4.video2.playexp;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the loading overlay stay on it while the page loads. */
final class LoadingTouchListener implements View.OnTouchListener {
  private final PlayExpWebPage page;

  LoadingTouchListener(PlayExpWebPage page) {
    this.page = page;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return page.loadingVisible;
  }
}
