package com.brarofen.p4.music.view;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the scene pages with each frame of a settle or spring-back animation.
 */
final class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final SceneScrollView view;
  private final boolean needAdjust;

  ScrollAnimatorUpdateListener(SceneScrollView view, boolean needAdjust) {
    this.view = view;
    this.needAdjust = needAdjust;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.dispatchScroll((Float) animation.getAnimatedValue(), needAdjust);
  }
}
