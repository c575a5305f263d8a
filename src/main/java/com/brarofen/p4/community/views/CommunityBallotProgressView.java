/*
 * Draws a three-stage progress track. A horizontal line sits at two-thirds of the height; its left
 * half is in the active colour and its right half is grey. Circles sit at one fifth, one half and
 * four fifths of the width, each with a text label above it. onMeasure caches the sizes that
 * onDraw needs, and highlight switches the active colour and redraws.
 */
package com.brarofen.p4.community.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixvilin.R;

public class CommunityBallotProgressView extends View {
  private Paint linePaint;
  private Paint textPaint;
  private int lineThickness = 0;
  private int bigRadius = 0;
  private int smallRadius = 0;
  private int measuredWidth = 0;
  private int measuredHeight = 0;
  private int lineY = 0;
  private String openStatusText;
  private String ballotStatusText;
  private String nominateStatusText;
  /**
   * Used for the left half of the line, the left and middle circles and their labels; highlight
   * changes it.
   */
  private int activeColor = 0xff3baa24;

  public CommunityBallotProgressView(Context context) {
    super(context);
    loadResources(context);
  }

  public CommunityBallotProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadResources(context);
  }

  public CommunityBallotProgressView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    loadResources(context);
  }

  /**
   * Dimensions come back as pixels; the int casts drop the fraction.
   */
  private void loadResources(Context context) {
    linePaint = new Paint();
    textPaint = new Paint();
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(context.getResources().getDimension(R.dimen.text_size_middle));
    lineThickness = (int) context.getResources().getDimension(R.dimen.community_ballot_progress_line_thickness);
    bigRadius = (int) context.getResources().getDimension(R.dimen.community_ballot_progress_circle_radius_big);
    smallRadius = (int) context.getResources().getDimension(R.dimen.community_ballot_progress_circle_radius_small);
    openStatusText = context.getString(R.string.community_ballot_status_open);
    ballotStatusText = context.getString(R.string.community_ballot_status_ballot);
    nominateStatusText = context.getString(R.string.community_ballot_status_nominate);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    measuredWidth = getMeasuredWidth();
    measuredHeight = getMeasuredHeight();
    // Example: a measured height of 300 puts the line at y 200, so labels have their baseline at
    // 100.
    lineY = measuredHeight * 2 / 3;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // draw the full line in the active color
    linePaint.setColor(activeColor);
    canvas.drawRect(0, lineY, measuredWidth, lineY + lineThickness, linePaint);
    // paint the right half of the line grey
    linePaint.setColor(0xff7e7f81);
    // Grey is drawn over the active colour from the middle onward, so only the left half keeps the
    // active colour.
    canvas.drawRect(measuredWidth / 2, lineY, measuredWidth, lineY + lineThickness, linePaint);

    // draw the small filled circle on the left side
    linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    linePaint.setColor(activeColor);
    linePaint.setStyle(Paint.Style.FILL);
    // lineY + lineThickness / 2 centres each circle on the middle of the line's thickness.
    canvas.drawCircle(measuredWidth / 5, lineY + lineThickness / 2, smallRadius, linePaint);

    drawLabel(canvas, measuredWidth / 5, nominateStatusText, activeColor);

    // draw the big white circle in the middle
    linePaint.setColor(Color.WHITE);
    linePaint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(measuredWidth / 2, lineY + lineThickness / 2, bigRadius, linePaint);
    linePaint.setColor(activeColor);
    linePaint.setStyle(Paint.Style.STROKE);
    canvas.drawCircle(measuredWidth / 2, lineY + lineThickness / 2, bigRadius, linePaint);

    drawLabel(canvas, measuredWidth / 2, ballotStatusText, activeColor);

    // draw the small grey circle on the right side
    linePaint.setColor(Color.WHITE);
    linePaint.setStyle(Paint.Style.FILL);
    // The integer division runs before the multiplication: a width of 503 gives 503 / 5 = 100,
    // then 400.
    canvas.drawCircle(measuredWidth / 5 * 4, lineY + lineThickness / 2, smallRadius, linePaint);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setColor(0xff7e7f81);
    canvas.drawCircle(measuredWidth / 5 * 4, lineY + lineThickness / 2, smallRadius, linePaint);

    // The right label uses the grey line's RGB with a different alpha byte.
    drawLabel(canvas, measuredWidth / 5 * 4, openStatusText, 0x887e7f81);

    // reset restores the paint's default colour, style and flags, so the next onDraw starts from
    // the same state.
    linePaint.reset();
  }

  private void drawLabel(Canvas canvas, int x, String label, int color) {
    // A null or empty label is skipped.
    if (!TextUtils.isEmpty(label)) {
      textPaint.setColor(color);
      // With CENTER alignment, x is the middle of the text; the y value is the baseline, halfway
      // between the top and the line.
      canvas.drawText(label, x, lineY / 2, textPaint);
    }
  }
  
  /**
   * postInvalidate queues a redraw and may be called from a thread other than the UI thread.
   */
  public final void highlight() {
    activeColor = 0xff4e9ce6;
    postInvalidate();
  }

}
