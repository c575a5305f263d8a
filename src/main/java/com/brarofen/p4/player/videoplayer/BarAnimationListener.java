package com.brarofen.p4.player.videoplayer;

import android.view.View;
import android.view.animation.Animation;

/** When the bars have slid away the controls are hidden, and may be shown again. */
final class BarAnimationListener implements Animation.AnimationListener {
  private final SimplePlayerControllerView view;

  BarAnimationListener(SimplePlayerControllerView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    view.setVisibility(View.INVISIBLE);
    view.animating.set(false);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
