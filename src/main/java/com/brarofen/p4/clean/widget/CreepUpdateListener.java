package com.brarofen.p4.clean.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

/** Moves the bar's shown progress along the slow creep towards 99%. */
final class CreepUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final SmoothProgressBar bar;

  CreepUpdateListener(SmoothProgressBar bar) {
    this.bar = bar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    bar.displayedProgress = (Float) animation.getAnimatedValue();
    bar.invalidate();
    SmoothProgressBar.notifyProgressUpdated(bar);
  }
}
