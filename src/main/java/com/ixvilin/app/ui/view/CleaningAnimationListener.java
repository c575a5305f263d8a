/*
 * Animation listener for a row's slide-out; only the end event acts, and it posts a
 * CleaningAnimationEndTask to the row's view instead of changing the layout inside the callback.
 */
package com.ixvilin.app.ui.view;

import android.view.View;
import android.view.animation.Animation;

class CleaningAnimationListener implements Animation.AnimationListener {

    final CleaningTask task;
    final View view;

    CleaningAnimationListener(CleaningTask task, View view) {
        this.task = task;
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
        view.post(new CleaningAnimationEndTask(this));
    }
}
