package com.brarofen.p4.music.fragment;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/** Turns the play button with the spin and keeps the angle for the next one. */
final class InstPlayRotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final MusicInstPlayFragment fragment;

  InstPlayRotateUpdateListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    fragment.rotation = ((Float) animation.getAnimatedValue()).floatValue() % 360.0f;
    ViewHelper.setRotation(fragment.playButton, fragment.rotation);
  }
}
