/*
 * Button that shows progress as its background: a light rounded track with a rounded bar in the
 * progress colour drawn over it, the bar being the view width times progress wide. Track and bar
 * share one cached bitmap that each call paints onto and then wraps in a new BitmapDrawable. Zero
 * progress restores the background captured at construction, as setAction does. Calls made before
 * layout are retried through a posted redrawTask.
 */
package com.brarofen.p4.button.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.brarofen.base.utils.ImageUtil;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.utils.ViewInflater;
import com.brarofen.phoenix2.R;

public class StatefulProgressButton extends StatefulButton {

    private Runnable redrawTask = new ProgressRedrawTask(this);

    private Drawable defaultBackground;
    private int progressColor;
    private int cornerRadius;

    private Bitmap progressBitmap;
    /**
     * Set when the bitmap was reset for a smaller progress, so the next wide-enough call rebuilds
     * it.
     */
    private boolean bitmapInvalid;

    private Paint gradientPaint;
    float progress;
    private Paint progressPaint;

    public StatefulProgressButton(Context context) {
        super(context);
        init(context, null);
    }

    public StatefulProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatefulProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NirvanaTheme, 0, 0);
        progressColor = a.getColor(5, 0);
        a.recycle();

        // Keeps the inflated background so that zero progress and setAction can restore it.
        defaultBackground = getBackground();
        cornerRadius = context.getResources().getDimensionPixelOffset(com.ixvilin.R.dimen.round_button_radius);
    }

    /**
     * Draws the rounded background into the cached bitmap, recreating the bitmap when needed.
     */
    private Bitmap createProgressBitmap(int width, int height) {
        // A new bitmap is made only when none exists or the flag asks for it, and the old one is
        // recycled first. The track is then painted over the whole bitmap, covering any earlier
        // bar.
        if (progressBitmap == null || bitmapInvalid) {
            if (progressBitmap != null) {
                progressBitmap.recycle();
            }
            progressBitmap = ImageUtil.creatBitmapSafty(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(progressBitmap);
        // The paint is built once, using the height of the first call.
        if (gradientPaint == null) {
            Shader gradient = new LinearGradient(0, 0, 0, height, Color.parseColor("#EEEEEE"),
                    Color.parseColor("#EEEEEE"), Shader.TileMode.CLAMP);
            gradientPaint = new Paint();
            gradientPaint.setColor(Color.parseColor("#EEEEEE"));
            gradientPaint.setShader(gradient);
            gradientPaint.setAntiAlias(true);
        }
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, gradientPaint);
        return progressBitmap;
    }

    public final void setProgress(float progress) {

        float previousProgress = this.progress;
        this.progress = progress;

        if (progress == 0) {
            // Drops a pending deferred redraw so it cannot repaint progress after the reset.
            removeCallbacks(redrawTask);
            ViewInflater.setBackground(this, defaultBackground);
            return;
        }

        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            // postpone drawing until onMeasure() has been invoked
            post(redrawTask);
            return;
        }

        // When progress shrinks, the track is repainted so the old, wider bar is covered.
        if (progress < previousProgress || progress == 0 || progressBitmap == null) {
            progressBitmap = createProgressBitmap(width, height);
            bitmapInvalid = true;
        } else if (width * progress > cornerRadius * 2 && bitmapInvalid) {
            progressBitmap = createProgressBitmap(width, height);
            bitmapInvalid = false;
        }

        Canvas canvas = new Canvas(progressBitmap);

        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(progressColor);
        }
        // When progress grows, the bar is painted over the previous one without clearing, since
        // the longer bar covers it.
        canvas.drawRoundRect(new RectF(0, 0, width * progress, height), cornerRadius,
                cornerRadius, progressPaint);
        Bitmap tmpBitmap = progressBitmap;
        ViewInflater.setBackground(this,
                new BitmapDrawable(getContext().getResources(), tmpBitmap));
    }

    @Override
    public final void setAction(StatefulButtonAction action) {
        ViewInflater.setBackground(this, defaultBackground);
        super.setAction(action);
    }


}
