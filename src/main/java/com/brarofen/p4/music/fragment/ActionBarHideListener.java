package com.brarofen.p4.music.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends the slide-up of the music detail action bar: the bar is hidden and the finished animator
 * forgotten.
 */
final class ActionBarHideListener extends AnimatorListenerAdapter {
  private final BlurHeaderDetailFragment blurFragment;
  private final SingerDetailTabHostFragment singerFragment;

  ActionBarHideListener(BlurHeaderDetailFragment fragment) {
    this.blurFragment = fragment;
    this.singerFragment = null;
  }

  ActionBarHideListener(SingerDetailTabHostFragment fragment) {
    this.blurFragment = null;
    this.singerFragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (blurFragment != null) {
      BlurHeaderDetailFragment.clearActionBarAnimator(blurFragment, null);
      blurFragment.actionBar.setVisibility(View.GONE);
    } else {
      SingerDetailTabHostFragment.clearAnimator(singerFragment, null);
      singerFragment.actionBar.setVisibility(View.GONE);
    }
  }
}
