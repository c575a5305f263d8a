package com.brarofen.p4.clean.fragment;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/** Fades the header's size bar in. */
final class HeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  private final CleanHomeFragment fragment;

  HeaderAnimatorListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (fragment.isAdded()) {
      ViewHelper.setAlpha(fragment.headerSizeBar, (Float) animation.getAnimatedValue());
    }
  }
}
