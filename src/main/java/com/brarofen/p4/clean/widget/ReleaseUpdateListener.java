package com.brarofen.p4.clean.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

/** Writes the release animation's value to the press scale. */
final class ReleaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final CleanProgressView view;

  ReleaseUpdateListener(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.pressScale = (Float) animation.getAnimatedValue();
    view.invalidate();
  }
}
