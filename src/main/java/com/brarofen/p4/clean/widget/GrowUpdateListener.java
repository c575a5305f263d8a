package com.brarofen.p4.clean.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

/** Writes the grow animation's value to the content scale. */
final class GrowUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final CleanProgressView view;

  GrowUpdateListener(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.contentScale = (Float) animation.getAnimatedValue();
    view.invalidate();
  }
}
