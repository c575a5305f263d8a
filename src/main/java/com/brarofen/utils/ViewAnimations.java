package com.brarofen.utils;

import android.view.View;
import android.view.animation.Animation;

public final class ViewAnimations {

  private ViewAnimations() {}

  public static Animation animate(View view, int targetHeight, float targetAlpha,
      long durationMillis,
      Animation.AnimationListener listener) {
    return ViewAnimator.animate(view, targetHeight, targetAlpha, durationMillis, listener);
  }
}
