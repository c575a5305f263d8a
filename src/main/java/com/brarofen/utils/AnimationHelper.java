package com.brarofen.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;

/** Card turns and face swaps. */
public final class AnimationHelper {

  private AnimationHelper() {}

  /** Turns the view about its centre from one angle to another. */
  public static Animation rotate(View view, int fromDegrees, int toDegrees, long durationMillis,
      Interpolator interpolator, Animation.AnimationListener listener, boolean fillAfter) {
    RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(durationMillis);
    if (interpolator != null) {
      animation.setInterpolator(interpolator);
    }
    animation.setFillAfter(fillAfter);
    animation.setAnimationListener(listener);
    view.startAnimation(animation);
    return animation;
  }

  /** Fades one face out and the other in. */
  public static void animateBetween(View container, View from, View to, long durationMillis,
      Animation.AnimationListener listener) {
    AlphaAnimation out = new AlphaAnimation(1f, 0f);
    out.setDuration(durationMillis);
    AlphaAnimation in = new AlphaAnimation(0f, 1f);
    in.setDuration(durationMillis);
    in.setAnimationListener(listener);
    if (from != null) {
      from.startAnimation(out);
    }
    if (to != null) {
      to.startAnimation(in);
    }
  }
}
