package com.brarofen.p4.music.view;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

/**
 * Applies each frame of the scene controller's fade-in to its buttons.
 */
final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final SceneControllerView view;

  AnimationUpdateListener(SceneControllerView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.setAlpha((Float) animation.getAnimatedValue());
  }
}
