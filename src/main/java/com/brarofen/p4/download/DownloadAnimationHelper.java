package com.brarofen.p4.download;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.brarofen.plugin.bridge.function.AppActionsFunction;

/**
 * The animation that shows a download has started: the view flies up and fades out, then is
 * shown again where it was.
 */
public final class DownloadAnimationHelper {

  private static final long DURATION_MILLIS = 500;

  private DownloadAnimationHelper() {}

  public static AppActionsFunction.FlyAnimationInterface createFlyAnimation(final View view) {
    return new AppActionsFunction.FlyAnimationInterface() {
      @Override
      public void fly() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_PARENT, -1));
        set.addAnimation(new AlphaAnimation(1, 0));
        set.setDuration(DURATION_MILLIS);
        view.startAnimation(set);
      }
    };
  }
}
