package com.brarofen.p4.music.fragment;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/** Fades the play button in as the click animation runs. */
final class InstPlayFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final MusicInstPlayFragment fragment;

  InstPlayFadeUpdateListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    ViewHelper.setAlpha(fragment.playButton, ((Float) animation.getAnimatedValue()).floatValue());
  }
}
