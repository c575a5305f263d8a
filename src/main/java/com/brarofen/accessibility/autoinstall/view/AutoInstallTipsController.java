/*
 * Shows the floating tip as a window overlay, refreshes its step count on each call, and hides it
 * five seconds after the latest call by fading the content out. show() adds the view only while
 * the shown flag is clear. The posted runnable starts the fade, and the fade listener removes the
 * window and clears the flag, so the next show() adds it again. All state is static and shared
 * with that runnable and listener in this package.
 */
package com.brarofen.accessibility.autoinstall.view;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.brarofen.accessibility.util.AccessibilityStateHelper;
import com.brarofen.c.view.ViewUtils;
import com.brarofen.base.app.AppContext;
import com.brarofen.c.resources.DimenIds;
import com.brarofen.c.resources.LayoutIds;

/**
 * 悬浮提示的用户控制器
 */
public class AutoInstallTipsController {
  /**
   * Inflated once when the class loads and reused for every show.
   */
  static AppAutoInstallTipsView tipsView = (AppAutoInstallTipsView) ViewUtils.inflate(
      AppContext.getContext(), LayoutIds.app_auto_install_tips);
  private static Animation showAnimation;
  static Animation hideAnimation;
  private static Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Set when show() adds the window and cleared by TipsHideListener after the fade, which is why
   * it is package-visible.
   */
  static boolean shown = false;
  private static boolean firstShow = true;
  private static Runnable hideRunnable = new TipsRestartRunnable();

  public static void show() {
    AccessibilityStateHelper.recordTipsShow();
    if (!shown) {
      ViewUtils.addWindowView(AppContext.getContext(), tipsView, false, false, false, false, Gravity.CENTER,
          AppContext.getContext().getResources().getDimensionPixelOffset(DimenIds.app_auto_install_tips_width),
          AppContext.getContext().getResources().getDimensionPixelOffset(DimenIds.app_auto_install_tips_height));
      shown = true;
      // On the first add, the zero-duration show animation is only created. On later adds it is
      // replayed on the container, after clearing any animation still running there.
      if (firstShow) {
        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(0);
        firstShow = false;
      } else {
        tipsView.getContentContainer().clearAnimation();
        tipsView.getContentContainer().startAnimation(showAnimation);
      }
    }
    tipsView.setNum(String.valueOf(AccessibilityStateHelper.getStepCount()));
    // Removing before posting restarts the countdown on every call: calls at 0 s and 3 s hide the
    // tip at 8 s, not at 5 s.
    handler.removeCallbacks(hideRunnable);
    handler.postDelayed(hideRunnable, 5 * 1000);
    // Created once with a 500 ms fade from opaque to transparent; its listener takes the view out
    // of the window when the fade ends.
    if (hideAnimation == null) {
      hideAnimation = new AlphaAnimation(1, 0);
      hideAnimation.setDuration(500);
      hideAnimation.setAnimationListener(new TipsHideListener());
    }
  }

}
