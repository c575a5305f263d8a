package com.brarofen.p4.clean.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorListenerAdapter;

/** Tells the listeners that the content has grown back to full size. */
final class GrowAnimatorListener extends AnimatorListenerAdapter {

  private final CleanProgressView view;

  GrowAnimatorListener(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    CleanProgressView.notifyExpanded(view);
  }
}
