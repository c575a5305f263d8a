/*
 * Moves PushUpBehavior's shared currentOffset from one value to another over the animation's time
 * and reapplies the view offsets on each frame.
 */
package com.ixvilin.app.ui.behavior;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class PushUpAnimation extends Animation {
    final PushUpBehavior behavior;
    final int fromOffset;
    final int toOffset;
    final View view;

    PushUpAnimation(PushUpBehavior behavior, int fromOffset, int toOffset, View view) {
        super();
        this.behavior = behavior;
        this.fromOffset = fromOffset;
        this.toOffset = toOffset;
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The value is linear in interpolated time and truncated; going from 300 to 0 at 0.25
        // gives 300 + (int)(-75) = 225.
        behavior.currentOffset = this.fromOffset + (int) ((this.toOffset - this.fromOffset) * interpolatedTime);
        behavior.applyOffset(this.view);
    }
}
