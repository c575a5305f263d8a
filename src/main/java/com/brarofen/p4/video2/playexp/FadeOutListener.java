package com.brarofen.p4.video2.playexp;

import android.view.View;
import android.view.animation.Animation;

/** When the loading overlay has faded out it is hidden, and may be shown again. */
final class FadeOutListener implements Animation.AnimationListener {
  private final PlayExpWebPage page;

  FadeOutListener(PlayExpWebPage page) {
    this.page = page;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    page.loadingPage.setVisibility(View.GONE);
    page.loadingVisible = false;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
