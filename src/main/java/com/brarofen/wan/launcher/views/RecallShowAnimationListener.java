package com.brarofen.wan.launcher.views;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the recall card visible as it starts sliding in.
 */
final class RecallShowAnimationListener implements Animation.AnimationListener {

  private final LauncherRecallView view;

  RecallShowAnimationListener(LauncherRecallView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    view.container.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
  }
}
