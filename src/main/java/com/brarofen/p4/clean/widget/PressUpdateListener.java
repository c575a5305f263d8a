package com.brarofen.p4.clean.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

/** Writes the press animation's value to the press scale. */
final class PressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final CleanProgressView view;

  PressUpdateListener(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.pressScale = (Float) animation.getAnimatedValue();
    view.invalidate();
  }
}
