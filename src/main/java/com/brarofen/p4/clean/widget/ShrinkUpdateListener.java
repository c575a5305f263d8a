package com.brarofen.p4.clean.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

/** Writes the shrink animation's value to the content scale. */
final class ShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final CleanProgressView view;

  ShrinkUpdateListener(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.contentScale = (Float) animation.getAnimatedValue();
    view.invalidate();
  }
}
