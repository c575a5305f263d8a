package com.brarofen.p4.video2.playexp;

import android.view.ViewGroup;
import android.view.animation.Animation;

/** Once the popup has slid away it leaves the window, and its listener hears it was dismissed. */
final class PopAnimationListener implements Animation.AnimationListener {
  private final PlayExpSourceSelectedPopView view;

  PopAnimationListener(PlayExpSourceSelectedPopView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    view.visible = false;
    view.animatingOut.set(false);
    view.clearAnimation();
    if (view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    if (view.dismissListener != null) {
      view.dismissListener.onDismiss();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
