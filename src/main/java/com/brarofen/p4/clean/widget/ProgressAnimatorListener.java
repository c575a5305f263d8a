package com.brarofen.p4.clean.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorListenerAdapter;

/** Resumes the creep that animateProgress stopped once the explicit animation has ended. */
final class ProgressAnimatorListener extends AnimatorListenerAdapter {

  private final SmoothProgressBar bar;

  ProgressAnimatorListener(SmoothProgressBar bar) {
    this.bar = bar;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    bar.start(true);
  }
}
