package com.brarofen.wan.launcher.views;

import android.view.View;
import android.view.animation.Animation;

import com.brarofen.wan.launcher.utils.GameFolderUtil;

/**
 * Once the recall card has slid out, it leaves the screen and is no longer the current card.
 */
final class RecallHideAnimationListener implements Animation.AnimationListener {

  private final LauncherRecallView view;

  RecallHideAnimationListener(LauncherRecallView view) {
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
    if (view.context != null) {
      GameFolderUtil.removeOverlay(view.context, view);
    }
    if (LauncherRecallView.current == view) {
      LauncherRecallView.current = null;
    }
  }
}
