/*
 * Finishes the tip's hide fade: when the 500 ms fade ends, it removes the tip view from the window
 * and clears the controller's shown flag, so the next show() adds the view again.
 */
package com.brarofen.accessibility.autoinstall.view;

import android.view.animation.Animation;

import com.brarofen.c.view.ViewUtils;
import com.brarofen.base.app.AppContext;

final class TipsHideListener implements Animation.AnimationListener {

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationEnd(Animation animation) {
    ViewUtils.removeWindowView(AppContext.getContext(), AutoInstallTipsController.tipsView);
    AutoInstallTipsController.shown = false;
  }
}
