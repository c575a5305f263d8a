package com.brarofen.p4.fragment;

import com.nineoldandroids.animation.Animator;

/**
 * Drops the page's action bar animator once the bar has slid in.
 */
final class ShowHeaderAnimationListener implements Animator.AnimatorListener {
  private final NetworkAsyncLoadPageFragment fragment;

  ShowHeaderAnimationListener(NetworkAsyncLoadPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    NetworkAsyncLoadPageFragment.clearActionBarAnimator(fragment, fragment.actionBarAnimator);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
