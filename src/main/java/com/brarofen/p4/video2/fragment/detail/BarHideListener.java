package com.brarofen.p4.video2.fragment.detail;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/** The action bar is hidden once it has slid away. */
final class BarHideListener extends AnimatorListenerAdapter {
  private final VideoDetailTabHostFragment fragment;

  BarHideListener(VideoDetailTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (fragment.actionBarView != null) {
      fragment.actionBarView.setVisibility(View.GONE);
    }
  }
}
