package com.brarofen.p4.clean.widget;

import android.view.animation.Animation;

/** Ends the sweep: the view now shows its secondary set (or the easter egg). */
final class SweepEndCallback implements Animation.AnimationListener {

  private final CleanProgressView view;

  SweepEndCallback(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {}

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationEnd(Animation animation) {
    view.useSecondary = true;
    view.sweeping = false;
    view.invalidate();
    CleanProgressView.notifySweepFinished(view);
  }
}
