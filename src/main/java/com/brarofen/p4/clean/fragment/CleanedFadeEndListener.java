package com.brarofen.p4.clean.fragment;

import android.view.View;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorListenerAdapter;

/** Hides the progress message once it has faded out. */
final class CleanedFadeEndListener extends AnimatorListenerAdapter {

  private final CleanHomeFragment fragment;

  CleanedFadeEndListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (fragment.isAdded()) {
      fragment.progressMessageView.setVisibility(View.GONE);
    }
  }
}
