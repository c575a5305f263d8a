package com.brarofen.accessibility.hibernation.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * Lets the sleeping "Z"s float up again while the view is still on screen.
 */
class IntroAnimatorListener extends AnimatorListenerAdapter {
  final AppIconsView view;
  final AnimatorSet set;

  IntroAnimatorListener(AppIconsView view, AnimatorSet set) {
    this.view = view;
    this.set = set;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (view.getWindowToken() != null) {
      set.start();
    }
  }
}
