package com.brarofen.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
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

  /**
   * Turns the view about its vertical centre line from one angle (degrees) to another, as a card
   * flip; the listener hears the end. With fillAfter false the view springs back when it ends.
   */
  public static Animation animate(final View view, final float fromDegrees,
      final float toDegrees, long durationMillis, Interpolator interpolator,
      Animation.AnimationListener listener, boolean fillAfter) {
    Animation animation = new Animation() {
      private final Camera camera = new Camera();

      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float centerX = view.getWidth() / 2f;
        float centerY = view.getHeight() / 2f;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
      }
    };
    animation.setDuration(durationMillis);
    animation.setInterpolator(interpolator);
    animation.setFillAfter(fillAfter);
    animation.setAnimationListener(listener);
    view.startAnimation(animation);
    return animation;
  }
}
