package com.brarofen.p4.music.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends the slide-down of the music detail action bar: the finished animator is forgotten.
 */
final class ActionBarShowListener extends AnimatorListenerAdapter {
  private final ActionBarSlider slider;

  ActionBarShowListener(ActionBarSlider slider) {
    this.slider = slider;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    slider.onActionBarSlideEnd(true);
  }
}
