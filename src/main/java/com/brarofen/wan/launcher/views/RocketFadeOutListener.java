package com.brarofen.wan.launcher.views;

import android.view.View;
import android.view.animation.Animation;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.wan.launcher.utils.GameFolderUtil;

/**
 * Last step: the faded panel leaves the screen.
 */
final class RocketFadeOutListener implements Animation.AnimationListener {

  private final FloatingRocketView view;

  RocketFadeOutListener(FloatingRocketView view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    view.container.setVisibility(View.INVISIBLE);
    GameFolderUtil.removeOverlay(PhoenixApplication.getAppContext(), view);
  }
}
