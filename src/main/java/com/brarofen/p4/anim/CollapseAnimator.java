package com.brarofen.p4.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shrinks a view's height to nothing; at the end its height is given back, so a recycled row
 * shows whole again, and then the listener hears of the end.
 */
public final class CollapseAnimator
{
  static final long DURATION = 200;

  private CollapseAnimator()
  {
  }

  public static void collapse(final View view, Animator.AnimatorListener listener)
  {
    final ViewGroup.LayoutParams params = view.getLayoutParams();
    final int restoredHeight = params.height;
    ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0).setDuration(DURATION);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        params.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(params);
      }
    });
    animator.addListener(new AnimatorListenerAdapter()
    {
      @Override
      public void onAnimationEnd(Animator animation)
      {
        params.height = restoredHeight;
        view.setLayoutParams(params);
      }
    });
    animator.addListener(listener);
    animator.start();
  }
}
