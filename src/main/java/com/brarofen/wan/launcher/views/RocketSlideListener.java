package com.brarofen.wan.launcher.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the rocket has flown in, the "boosting" line fades out.
 */
final class RocketSlideListener implements Animation.AnimationListener {

  private final FloatingRocketView view;

  RocketSlideListener(FloatingRocketView view) {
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
    view.rocketContainer.startAnimation(view.fadeOutQuick);
  }
}
