package com.brarofen.wan.launcher.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the "boosting" line is gone, the result fades in in its place.
 */
final class RocketFadeOutQuickListener implements Animation.AnimationListener {

  private final FloatingRocketView view;

  RocketFadeOutQuickListener(FloatingRocketView view) {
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
    view.rocketContainer.setVisibility(View.INVISIBLE);
    view.boostResultText.setVisibility(View.VISIBLE);
    view.boostResultText.startAnimation(view.fadeInQuick);
  }
}
