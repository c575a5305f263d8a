/*
 * Animation listener that one runAnimations call shares across all its animations; it counts end
 * events and posts the callback to the main thread when the count reaches total.
 */
package com.ixvilin.utils;

import android.view.animation.Animation;

final class CountingAnimationListener implements Animation.AnimationListener {
    final int total;
    final Callback callback;
    int count;

    CountingAnimationListener(int total, Callback callback) {
        this.total = total;
        this.callback = callback;
        this.count = 0;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        count += 1;
        // Equality means end events beyond total never post the callback again.
        if (count == total) {
            new MainThreadHandler().post(new CompletionRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
