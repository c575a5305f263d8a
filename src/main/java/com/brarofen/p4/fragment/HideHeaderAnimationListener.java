package com.brarofen.p4.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Hides the page's action bar once it has slid out, and drops the finished animator; a cancelled
 * slide leaves the bar showing.
 */
final class HideHeaderAnimationListener implements Animator.AnimatorListener {
  private final NetworkAsyncLoadPageFragment fragment;
  private boolean cancelled;

  HideHeaderAnimationListener(NetworkAsyncLoadPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (!cancelled) {
      fragment.actionBar.setVisibility(View.GONE);
      NetworkAsyncLoadPageFragment.clearActionBarAnimator(fragment, fragment.actionBarAnimator);
    }
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    cancelled = true;
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
