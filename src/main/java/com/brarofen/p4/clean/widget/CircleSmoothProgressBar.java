/*
 * Draws a circular progress indicator: a filled disc as background and, on top, a pie wedge that
 * grows clockwise from twelve o'clock with the progress value. onMeasure derives the centre,
 * radius and square arc bounds from the measured size, and both draw methods read those fields, so
 * drawing relies on a measure pass having run first.
 */
package com.brarofen.p4.clean.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixvilin.R;

public class CircleSmoothProgressBar extends SmoothProgressBar {

  protected float centerX;
  protected float centerY;
  protected float radius;

  protected float left;
  protected float top;
  protected float right;
  protected float bottom;

  protected RectF arcBounds;

  private Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public CircleSmoothProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    final Resources resources = getContext().getResources();
    backgroundPaint.setColor(resources.getColor(R.color.clean_header_progress_background));
    backgroundPaint.setStyle(Paint.Style.FILL);
    foregroundPaint.setColor(resources.getColor(R.color.clean_header_progress_foreground));
    foregroundPaint.setStyle(Paint.Style.FILL);
  }

  @Override
  protected final void drawBackground(Canvas canvas) {
    canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
  }

  @Override
  protected final void drawProgress(Canvas canvas, float progress) {
    // The sweep is 360 × progress / 100 degrees starting at -90, the top; progress 25 gives a
    // 90-degree wedge, and useCenter true closes it to the centre as a pie slice.
    canvas.drawArc(arcBounds, -90, (360 * progress / 100), true, foregroundPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();
    final int size = width > height ? height : width;

    centerX = width / 2;
    centerY = height / 2;
    // The radius fits the smaller side with a 2 px margin; e.g. 200 × 150 gives size 150, centre
    // (100, 75), radius 73 and bounds 27,2 to 173,148.
    radius = (size / 2) - 2;
    left = centerX - radius;
    right = centerX + radius;
    top = centerY - radius;
    bottom = centerY + radius;

    arcBounds = new RectF(left, top, right, bottom);
  }
}
