package com.brarofen.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Shrinks or grows a view to a height and an alpha, for example before it is removed. */
public final class ViewAnimator {

  private ViewAnimator() {}

  /**
   * Animates the view from its current height and alpha to the target height (pixels) and alpha;
   * the listener hears the end, for example to remove the view.
   */
  public static Animation animate(final View view, final int targetHeight,
      final float targetAlpha, long durationMillis, Animation.AnimationListener listener) {
    final int startHeight = view.getHeight();
    final float startAlpha = view.getAlpha();
    Animation animation = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
          params.height = startHeight + (int) ((targetHeight - startHeight) * interpolatedTime);
          view.setLayoutParams(params);
        }
        view.setAlpha(startAlpha + (targetAlpha - startAlpha) * interpolatedTime);
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };
    animation.setDuration(durationMillis);
    animation.setAnimationListener(listener);
    view.startAnimation(animation);
    return animation;
  }

  public static Animation animateView(View view, int targetHeight, float targetAlpha,
      long durationMillis, Animation.AnimationListener listener) {
    return animate(view, targetHeight, targetAlpha, durationMillis, listener);
  }
}
