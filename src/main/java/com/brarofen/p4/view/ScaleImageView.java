/*
 * Shows an image scaled to fill either the view's width or its height, and switches between the
 * two with or without a 350 ms animation. onMeasure derives both fill scales from the view and
 * drawable sizes, applies the one for the current fit type to a shared matrix, centres the image
 * and reports the scale to the listener. FitAnimation steps the scale itself while fitType is
 * FIT_SCALE, so each layout it requests keeps the animated scale instead of resetting it.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.brarofen.image.view.AsyncImageView;

public class ScaleImageView extends AsyncImageView {

  /**
   * While running it holds fitType at FIT_SCALE and writes scale on every frame; at the end it
   * sets the exact target and puts back the type that was saved when it was started or retargeted.
   */
  private final class FitAnimation extends Animation {
    private float startScale;
    private float targetScale;
    private FitType previousFitType;
    private boolean finished;

    private FitAnimation(float targetScale) {
      this.targetScale = targetScale;
      this.startScale = scale;
      setDuration(350);
      previousFitType = fitType;
      fitType = FitType.FIT_SCALE;
    }

    /**
     * Restarts from the current scale, so a switch made mid-animation continues from where the
     * image already is.
     */
    public final void setTargetScale(float targetScale) {
      this.targetScale = targetScale;
      this.startScale = scale;
      previousFitType = fitType;
      fitType = FitType.FIT_SCALE;
    }

    protected final void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      if (interpolatedTime < 1) {
        scale = startScale + (targetScale - startScale) * interpolatedTime;
        requestLayout();
        invalidate();
      } else if (!finished) {
        scale = targetScale;
        fitType = previousFitType;
        requestLayout();
        invalidate();
        // finished keeps the final step from being applied more than once for this object.
        finished = true;
      }
    }
  }

  /** Hears the scale the image is shown at, each time it is fitted. */
  public interface OnScaleListener {
    void onScaled(float scale);
  }

  private OnScaleListener scaleListener;

  public final void setOnScaleListener(OnScaleListener listener) {
    scaleListener = listener;
  }

  public enum FitType {
    FIT_X,
    FIT_Y,
    FIT_SCALE
  }

  /**
   * Returns the shift that brings offset back into the allowed range, or 0 if it already fits: an
   * image no larger than the view must stay inside it, and a larger one must cover it. Example:
   * view 100 and image 150 give the range -50 to 0, so offset 10 returns -10.
   */
  private static float computeOffset(float offset, float dimension, float imageDimension) {
    float tempOffset = 0;
    float minOffset;
    float maxOffset;
    if (imageDimension <= dimension) {
      minOffset = 0;
      maxOffset = dimension - imageDimension;
    } else {
      minOffset = dimension - imageDimension;
      maxOffset = 0;
    }
    if (offset < minOffset) {
      tempOffset = -offset + minOffset;
    } else if (offset > maxOffset) {
      tempOffset = -offset + maxOffset;
    }
    return tempOffset;
  }

  private FitType fitType;

  private Matrix imageMatrix;
  private float[] matrixValues;
  private int lastHeight;
  private float fitXScale;
  private float fitYScale;
  private float scale;
  private int lastWidth;
  private float contentWidth;
  private float contentHeightScaled;
  private int viewWidth;
  private int viewHeight;

  public ScaleImageView(Context context) {
    super(context);
    init();
  }

  public ScaleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    super.setClickable(true);
    imageMatrix = new Matrix();
    matrixValues = new float[9];
    fitType = FitType.FIT_Y;
    setImageMatrix(imageMatrix);
    setScaleType(ScaleType.MATRIX);
  }

  public final void setFitType(FitType fitType, boolean needAnimation) {
    // Only a change to FIT_X or FIT_Y that differs from the current type does anything; FIT_SCALE
    // requests are ignored.
    if ((fitType == FitType.FIT_X && this.fitType != FitType.FIT_X) || (fitType == FitType.FIT_Y && this.fitType != FitType.FIT_Y)) {
      this.fitType = fitType;
      if (needAnimation) {
        float targetScale = fitType == FitType.FIT_X ? fitXScale : fitYScale;
        FitAnimation animation = (FitAnimation) getTag();
        if (animation == null) {
          animation = new FitAnimation(targetScale);
        } else {
          clearAnimation();
          animation.setTargetScale(targetScale);
        }
        startAnimation(animation);
      } else {
        requestLayout();
        invalidate();
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);

    if (lastHeight == viewWidth && lastHeight == viewHeight) {
      return;
    }
    if (viewWidth == 0 || viewHeight == 0) {
      return;
    }
    lastHeight = viewHeight;
    lastWidth = viewWidth;

    Drawable drawable = getDrawable();
    // Without a drawable, or with a zero intrinsic size, no scale can be derived, so the previous
    // scale and matrix stay.
    if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
      return;
    }

    int imageWidth = drawable.getIntrinsicWidth();
    int imageHeight = drawable.getIntrinsicHeight();

    // Example: a 300x600 view and a 100x400 image give fitXScale 3 and fitYScale 1.5.
    fitXScale = viewWidth * 1.0f / imageWidth;
    fitYScale = viewHeight * 1.0f / imageHeight;

    if (this.fitType == FitType.FIT_X) {
      scale = fitXScale;
    } else if (this.fitType == FitType.FIT_Y) {
      scale = fitYScale;
    }

    imageMatrix.setScale(scale, scale);
    // center image
    float dy = viewHeight - imageHeight * scale;
    // With FIT_Y at scale 1.5 in that example the image is drawn 150x600, so dx is (300 - 150) / 2
    // = 75 and dy is 0.
    float dx = viewWidth - imageWidth * scale;
    dy /= 2f;
    dx /= 2f;
    imageMatrix.postTranslate(dx, dy);
    contentWidth = viewWidth - dx * 2;
    contentHeightScaled = viewHeight - dy * 2;

    setImageMatrix(imageMatrix);
    imageMatrix.getValues(matrixValues);

    dy = computeOffset(matrixValues[Matrix.MTRANS_Y], viewHeight, contentHeightScaled * scale);
    dx = computeOffset(matrixValues[Matrix.MTRANS_X], viewWidth, contentWidth * scale);

    if (dx != 0 || dy != 0) {
      imageMatrix.postTranslate(dx, dy);
    }
    if (scaleListener != null) {
      scaleListener.onScaled(scale);
    }
  }
}
