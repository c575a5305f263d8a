package com.brarofen.p4.fragment;

import android.view.animation.Animation;

/**
 * Keeps touches from an explore page's pager while the page slides in.
 */
final class ExploreAnimationListener implements Animation.AnimationListener {
  private final ExploreTabHostFragment fragment;

  ExploreAnimationListener(ExploreTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    if (fragment.pagerContainer != null) {
      fragment.pagerContainer.setTouchBlocked(true);
    }
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (fragment.pagerContainer != null) {
      fragment.pagerContainer.setTouchBlocked(false);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
