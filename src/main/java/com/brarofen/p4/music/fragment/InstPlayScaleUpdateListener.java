package com.brarofen.p4.music.fragment;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/** Scales the play button as the click animation runs. */
final class InstPlayScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final MusicInstPlayFragment fragment;

  InstPlayScaleUpdateListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float scale = ((Float) animation.getAnimatedValue()).floatValue();
    ViewHelper.setScaleX(fragment.playButton, scale);
    ViewHelper.setScaleY(fragment.playButton, scale);
  }
}
