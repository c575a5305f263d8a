package com.brarofen.p4.clean.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

/** Moves the bar's shown progress along an explicit progress animation. */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final SmoothProgressBar bar;

  ProgressUpdateListener(SmoothProgressBar bar) {
    this.bar = bar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    bar.displayedProgress = (Float) animation.getAnimatedValue();
    bar.invalidate();
    SmoothProgressBar.notifyProgressUpdated(bar);
  }
}
