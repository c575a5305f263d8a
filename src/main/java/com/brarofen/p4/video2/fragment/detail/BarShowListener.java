package com.brarofen.p4.video2.fragment.detail;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/** The action bar is shown as it starts sliding in. */
final class BarShowListener extends AnimatorListenerAdapter {
  private final VideoDetailTabHostFragment fragment;

  BarShowListener(VideoDetailTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    if (fragment.actionBarView != null) {
      fragment.actionBarView.setVisibility(View.VISIBLE);
    }
  }
}
