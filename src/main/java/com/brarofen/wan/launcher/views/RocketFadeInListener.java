package com.brarofen.wan.launcher.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * First step of the boost: the panel fades in, then the rocket flies in.
 */
final class RocketFadeInListener implements Animation.AnimationListener {

  private final FloatingRocketView view;

  RocketFadeInListener(FloatingRocketView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    view.container.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    view.rocketIcon.setVisibility(View.VISIBLE);
    view.rocketIcon.startAnimation(view.slideIn);
  }
}
