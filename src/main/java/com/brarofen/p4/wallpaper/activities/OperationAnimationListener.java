package com.brarofen.p4.wallpaper.activities;

import android.view.View;
import android.view.animation.Animation;

/** Once the operation bar has faded out, it is gone, so it takes no taps. */
final class OperationAnimationListener implements Animation.AnimationListener {
  private final WallpaperPreviewActivity activity;

  OperationAnimationListener(WallpaperPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (!activity.previewPagerView.isShowingControls()) {
      activity.operationContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
