package com.brarofen.wan.launcher.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the result shows, the whole panel fades out after its pause.
 */
final class RocketFadeInQuickListener implements Animation.AnimationListener {

  private final FloatingRocketView view;

  RocketFadeInQuickListener(FloatingRocketView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    view.container.startAnimation(view.fadeOut);
  }
}
