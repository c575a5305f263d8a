/*
 * Animates a view's background alpha between two values while keeping the color's RGB part fixed.
 */
package com.ixvilin.app.ui.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BackgroundColorAnimation extends Animation {

    private final float fromAlpha;
    private final float toAlpha;
    private final int color;
    private final View targetView;

    public BackgroundColorAnimation(float from, float to, int color, View view) {
        fromAlpha = from;
        toAlpha = to;
        this.color = color;
        this.targetView = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Alpha is interpolated between 0 and 1, scaled to 0..255 and shifted into the top byte.
        // Halfway from 0 to 1 gives (int)127.5 = 127, so the result is 0x7F above the color's low
        // 24 bits.
        int backgroundColor =
                (((int) ((fromAlpha + (toAlpha - fromAlpha) * interpolatedTime) * 255) << 24) & 0xFF000000)
                | (this.color & 0x00FFFFFF);
        targetView.setBackgroundColor(backgroundColor);
    }
}
