package com.brarofen.p4.clean.fragment;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/** Fades the header's size bar out. */
final class HeaderReverseAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  private final CleanHomeFragment fragment;

  HeaderReverseAnimatorListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (fragment.isAdded()) {
      ViewHelper.setAlpha(fragment.headerSizeBar, (Float) animation.getAnimatedValue());
    }
  }
}
