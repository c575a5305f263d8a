package com.brarofen.p4.clean.widget;

import android.view.animation.Animation;

/** Ends the sweep back: the view shows its primary set again. */
final class RestartSweepCallback implements Animation.AnimationListener {

  private final CleanProgressView view;

  RestartSweepCallback(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {}

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationEnd(Animation animation) {
    view.useSecondary = false;
    view.sweeping = false;
    view.invalidate();
  }
}
