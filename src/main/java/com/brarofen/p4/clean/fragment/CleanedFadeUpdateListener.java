package com.brarofen.p4.clean.fragment;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/** Fades the progress message out after a clean. */
final class CleanedFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final CleanHomeFragment fragment;

  CleanedFadeUpdateListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (fragment.isAdded()) {
      ViewHelper.setAlpha(fragment.progressMessageView, (Float) animation.getAnimatedValue());
    }
  }
}
