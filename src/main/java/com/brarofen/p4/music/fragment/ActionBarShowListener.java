package com.brarofen.p4.music.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends the slide-down of the music detail action bar: the finished animator is forgotten.
 */
final class ActionBarShowListener extends AnimatorListenerAdapter {
  private final BlurHeaderDetailFragment blurFragment;
  private final SingerDetailTabHostFragment singerFragment;

  ActionBarShowListener(BlurHeaderDetailFragment fragment) {
    this.blurFragment = fragment;
    this.singerFragment = null;
  }

  ActionBarShowListener(SingerDetailTabHostFragment fragment) {
    this.blurFragment = null;
    this.singerFragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (blurFragment != null) {
      BlurHeaderDetailFragment.clearActionBarAnimator(blurFragment, null);
    } else {
      SingerDetailTabHostFragment.clearAnimator(singerFragment, null);
    }
  }
}
