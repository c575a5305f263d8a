package com.brarofen.p4.clean.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorListenerAdapter;

/** Hides the ring while the content shrinks for a new progress; animateGrow shows it again. */
final class ShrinkAnimatorListener extends AnimatorListenerAdapter {

  private final CleanProgressView view;

  ShrinkAnimatorListener(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    view.ringShown = false;
    view.finished = false;
  }
}
