package com.brarofen.p4.music.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends the slide-up of the music detail action bar: the bar is hidden and the finished animator
 * forgotten.
 */
final class ActionBarHideListener extends AnimatorListenerAdapter {
  private final ActionBarSlider slider;

  ActionBarHideListener(ActionBarSlider slider) {
    this.slider = slider;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    slider.onActionBarSlideEnd(false);
  }
}
