/*
 * Arranges children in lines along a main axis, horizontal when orientation is 0 and vertical
 * otherwise, starting a new line when a child is marked newLine or would end past the available
 * length. onMeasure does all the work: it measures each child, computes its position and stores it
 * in the child's own LayoutParams, so onLayout only reads those positions back. maxLines caps the
 * line count and parks extra children far off the layout, and justifyContent can spread each line
 * across the full length. drawChild can overlay debug marks for spacing and forced breaks.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.phoenix2.R;

/**
 * A view where the components are arranged vertically or horizontally
 * depending. When the size is exceeded in the main orientation axis,
 * a new line is added.
 */
public class FlowLayout extends ViewGroup {

  /**
   * Default gap after each child on the horizontal axis; a child's own spacingLeft replaces it.
   */
  private int horizontalSpacing;
  private int verticalSpacing;
  /**
   * 0 lays children out in horizontal lines; any other value gives vertical columns.
   */
  private int orientation;
  /**
   * 0 means no limit on lines.
   */
  private int maxLines;
  /**
   * Reset to 1 at the start of every measure and raised each time a new line is started.
   */
  private int lineCount;
  private boolean drawDebugLines;
  /**
   * Not read from XML attributes; only setJustifyContent changes it.
   */
  private boolean justifyContent;

  public FlowLayout(Context context) {
    super(context);
    horizontalSpacing = 0;
    verticalSpacing = 0;
    orientation = 0;
    maxLines = 0;
    justifyContent = false;
    lineCount = 1;
    drawDebugLines = false;
    readAttributes(context, null);
  }

  public FlowLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    horizontalSpacing = 0;
    verticalSpacing = 0;
    orientation = 0;
    maxLines = 0;
    justifyContent = false;
    lineCount = 1;
    drawDebugLines = false;
    readAttributes(context, attributeSet);
  }

  public FlowLayout(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
    horizontalSpacing = 0;
    verticalSpacing = 0;
    orientation = 0;
    maxLines = 0;
    justifyContent = false;
    lineCount = 1;
    drawDebugLines = false;
    readAttributes(context, attributeSet);
  }

  /**
   * Attributes are read by index from the FlowLayout styleable; any that are absent keep the
   * defaults 0 and false.
   */
  private void readAttributes(Context context, AttributeSet attributeSet) {
    TypedArray ta = context.obtainStyledAttributes(attributeSet,
        R.styleable.FlowLayout);
    try {
      horizontalSpacing = ta.getDimensionPixelSize(2, 0);
      verticalSpacing = ta.getDimensionPixelSize(3, 0);
      orientation = ta.getInteger(4, 0);
      maxLines = ta.getInteger(7, 0);
      drawDebugLines = ta.getBoolean(6, false);
    } finally {
      // Recycled in finally so the TypedArray is returned even if a read throws.
      ta.recycle();
    }
  }

  /**
   * A new 2px anti-aliased paint is made on every call, so debug drawing allocates per child per
   * frame.
   */
  private static Paint createPaint(int color) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStrokeWidth(2f);
    return paint;
  }

  /**
   * Reflects the last measure pass only; it is stale until the next onMeasure after a change.
   */
  public final int getLineCount() {
    return lineCount;
  }

  /**
   * Re-measures only when the value actually changes.
   */
  public final void setMaxLines(int maxLines) {
    if (this.maxLines != maxLines) {
      this.maxLines = maxLines;
      requestLayout();
    }
  }

  /** Compact mode packs the children with no spacing between them. */
  public final void setCompactMode(boolean compact) {
    // Only the group defaults are zeroed: children with their own spacingLeft or spacingTop keep
    // it, and false leaves the spacing as it was.
    if (compact) {
      horizontalSpacing = 0;
      verticalSpacing = 0;
      requestLayout();
    }
  }

  public final void setJustifyContent(boolean justify) {
    if (justifyContent != justify) {
      justifyContent = justify;
      requestLayout();
    }
  }

  /**
   * Any other params type is swapped for a FlowLayout.LayoutParams by the ViewGroup, which gets
   * unset spacing and no forced break.
   */
  protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
    return layoutParams instanceof LayoutParams;
  }

  /**
   * Pressing reaches only children that handle clicks or long clicks of their own; releasing
   * reaches all of them, so no child stays pressed.
   */
  protected void dispatchSetPressed(boolean pressed) {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; ++i) {
      View child = getChildAt(i);
      if (!pressed || (!child.isClickable() && !child.isLongClickable())) {
        child.setPressed(pressed);
      }
    }
  }

  /**
   * Debug overlay: yellow arrows show a child's own spacing, green arrows the group default, red
   * ticks a forced line break. The arrows always point right from the child's right edge and down
   * from its bottom edge, whatever the orientation.
   */
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    boolean more = super.drawChild(canvas, child, drawingTime);
    if (drawDebugLines) {
      Paint redPaint = createPaint(0xffff0000);
      Paint yellowPaint = createPaint(0xffffff00);
      Paint greenPaint = createPaint(0xff00ff00);
      LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
      Paint paint;
      float px;
      float py;
      if (layoutParams.spacingLeft > 0) {
        paint = yellowPaint;
        px = child.getRight();
        py = child.getTop() + (float) child.getHeight() / 2.0F;
        canvas.drawLine(px, py, px + (float) layoutParams.spacingLeft, py, paint);
        // The two short strokes draw a 4px arrowhead at the far end of the spacing.
        canvas.drawLine((px + (float) layoutParams.spacingLeft) - 4F, py - 4F, px + (float) layoutParams.spacingLeft, py, paint);
        canvas.drawLine((px + (float) layoutParams.spacingLeft) - 4F, py + 4F, px + (float) layoutParams.spacingLeft, py, paint);
      } else
      if (horizontalSpacing > 0) {
        paint = greenPaint;
        px = child.getRight();
        py = child.getTop() + (float) child.getHeight() / 2.0F;
        canvas.drawLine(px, py, px + (float) horizontalSpacing, py, paint);
        canvas.drawLine((px + (float) horizontalSpacing) - 4F, py - 4F, px + (float) horizontalSpacing, py, paint);
        canvas.drawLine((px + (float) horizontalSpacing) - 4F, py + 4F, px + (float) horizontalSpacing, py, paint);
      }
      if (layoutParams.spacingTop > 0) {
        paint = yellowPaint;
        px = (float) child.getWidth() / 2.0F + child.getLeft();
        py = child.getBottom();
        canvas.drawLine(px, py, px, py + (float) layoutParams.spacingTop, paint);
        canvas.drawLine(px - 4F, (py + (float) layoutParams.spacingTop) - 4F, px, py + (float) layoutParams.spacingTop, paint);
        canvas.drawLine(px + 4F, (py + (float) layoutParams.spacingTop) - 4F, px, py + (float) layoutParams.spacingTop, paint);
      } else
      if (verticalSpacing > 0) {
        paint = greenPaint;
        px = child.getLeft() + (float) child.getWidth() / 2.0F;
        py = child.getBottom();
        canvas.drawLine(px, py, px, py + (float) verticalSpacing, paint);
        canvas.drawLine(px - 4F, (py + (float) verticalSpacing) - 4F, px, py + (float) verticalSpacing, paint);
        canvas.drawLine(px + 4F, (py + (float) verticalSpacing) - 4F, px, py + (float) verticalSpacing, paint);
      }
      if (layoutParams.newLine) {
        Paint paint1 = redPaint;
        // The red tick is drawn across the main axis at the child's leading edge.
        if (orientation == 0) {
          px = child.getLeft();
          py = child.getTop() + (float) child.getHeight() / 2.0F;
          canvas.drawLine(px, py - 6F, px, py + 6F, paint1);
        } else {
          px = child.getLeft() + (float) child.getWidth() / 2.0F;
          py = child.getTop();
          canvas.drawLine(px - 6F, py, px + 6F, py, paint1);
        }
      }
    }
    return more;
  }

  /**
   * Children added without params wrap their content and inherit the group spacing.
   */
  protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
    return new LayoutParams(getContext(), attributeSet);
  }

  protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
    return new LayoutParams(layoutParams);
  }

  /**
   * Relies on the posX and posY written by the last onMeasure; these already include padding.
   * Children dropped by maxLines carry Integer.MAX_VALUE there.
   */
  protected void onLayout(boolean changed, int x, int y, int r, int b) {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      child.layout(lp.posX, lp.posY, lp.posX + child.getMeasuredWidth(), lp.posY + child.getMeasuredHeight());
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    lineCount = 1;
    // The available length inside the padding on each axis.
    int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
    int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
    int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
    int expandBy;
    int size;
    // expandBy and size take the mode and length of the main axis, the one lines grow along.
    if (orientation == 0) {
      expandBy = modeWidth;
      size = width;
    } else {
      expandBy = modeHeight;
      size = height;
    }
    // currentSize is the running cursor on the main axis, lineOffset is where the current line
    // starts on the cross axis, lineThicknessWithSpacing is that line's thickness plus its cross
    // spacing, and fromIx is the first child of the line, used by justify.
    int lineThicknessWithSpacing = 0;
    int lineThickness = 0;
    int currentSize = 0;
    int lineOffset = 0;
    int totalSize = 0;
    int totalOtherSize = 0;
    int fromIx = 0;
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = getChildAt(i);
      // Gone children take no space and keep their previous position.
      if (view.getVisibility() == View.GONE) {
        continue;
      }
      LayoutParams lp = (LayoutParams) view.getLayoutParams();
      // An EXACTLY parent is passed down as AT_MOST, so a MATCH_PARENT child wraps its content up
      // to the available length instead of filling it.
      int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, modeWidth != MeasureSpec.EXACTLY ? modeWidth : MeasureSpec.AT_MOST);
      int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, modeHeight != MeasureSpec.EXACTLY ? modeHeight : MeasureSpec.AT_MOST);
      // A fixed pixel size in the child's params is enforced exactly.
      if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
      }
      if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
      }
      view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
      // A child's own spacing wins whenever it is not NOT_SET, so an explicit 0 also replaces the
      // group default.
      int horizontalSpace = lp.hasSpacingLeft() ? lp.spacingLeft : horizontalSpacing;
      int verticalSpace = lp.hasSpacingTop() ? lp.spacingTop : verticalSpacing;
      int childWidth = view.getMeasuredWidth();
      int childHeight = view.getMeasuredHeight();
      int sizeOfView;
      int sizeOnOther;
      int sizeLeftSpacing;
      int sizeTopSpacing;
      // In vertical mode the axes swap, and so does the meaning of each spacing.
      if (orientation == 0) {
        sizeOfView = childWidth;
        sizeOnOther = childHeight;
        sizeLeftSpacing = horizontalSpace;
        sizeTopSpacing = verticalSpace;
      } else {
        // orientation == VERTICAL
        sizeOfView = childHeight;
        sizeOnOther = childWidth;
        sizeLeftSpacing = verticalSpace;
        sizeTopSpacing = horizontalSpace;
      }
      // end of this view along the main axis, before its trailing spacing
      int viewEnd = currentSize + sizeOfView;
      // The cursor moves past the view and its trailing spacing.
      currentSize = viewEnd + sizeLeftSpacing;

      // Overflow is checked against viewEnd, which excludes the trailing spacing, and is never
      // checked when the main axis is UNSPECIFIED. For example, with size 200, a 10px gap and
      // three 90px children: the second ends at 190 and fits, the third would end at 290, so it
      // starts a new line at 0 and the cursor becomes 100.
      boolean newline = (lp.newLine || (expandBy != MeasureSpec.UNSPECIFIED && viewEnd > size));
      boolean drop = false;

      // The new line begins at the previous line's offset plus its thickness with spacing, and
      // this child becomes its first item.
      if (newline && (maxLines == 0 || lineCount < maxLines)) {
        lineOffset += lineThicknessWithSpacing;
        lineThicknessWithSpacing = sizeOnOther + sizeTopSpacing;
        currentSize = sizeLeftSpacing + sizeOfView;
        lineCount++;
        viewEnd = sizeOfView;
        lineThickness = sizeOnOther;
      } else if (newline) {
        lp.setPosition(Integer.MAX_VALUE, Integer.MAX_VALUE);
        drop = true;
      }

      if (!drop) {
        // The line grows to fit its thickest child; the spacing-inclusive value sets the start of
        // the next line.
        lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, sizeTopSpacing + sizeOnOther);
        lineThickness = Math.max(lineThickness, sizeOnOther);
        int lx;
        int ly;
        if (orientation == 0) {
          // viewEnd - sizeOfView is the child's start on the main axis, offset by the padding.
          lx = getPaddingLeft() + viewEnd - sizeOfView;
          ly = getPaddingTop() + lineOffset;
        } else {
          lx = getPaddingLeft() + lineOffset;
          ly = getPaddingTop() + viewEnd - childHeight;
        }
        lp.setPosition(lx, ly);
        // totalSize is the longest line end without trailing spacing, and totalOtherSize ends at
        // the last placed line without its cross spacing.
        totalSize = Math.max(totalSize, viewEnd);
        totalOtherSize = lineOffset + lineThickness;
      }
      int toIx = 0;
      // When this child opened a new line, the finished line ends at the child before it.
      if (newline)
        toIx = i - 1;
      else
        toIx = i;
      // Justify spreads a finished line, or the tail at the last child, across size with gap =
      // (size - sum of widths) / (n - 1), starting at the left padding. Example: size 300 and
      // three 60px children give a gap of 60 and x offsets 0, 120 and 240. Only posX changes, and
      // single-item lines stay as placed. In vertical orientation heights, the top padding and
      // posY take the place of widths, the left padding and posX.
      if (justifyContent && (newline || toIx == childCount - 1)) {
        int n = toIx - fromIx + 1;
        if (n > 1) {
          int widthLineContent = 0;
          int j = fromIx;
          for (; j <= toIx; j++)
            widthLineContent += orientation == 0 ? getChildAt(j).getMeasuredWidth() : getChildAt(j).getMeasuredHeight();

          // Integer division leaves any remainder pixels after the last item.
          int dt = (size - widthLineContent) / (n - 1);
          int x = orientation == 0 ? getPaddingLeft() : getPaddingTop();
          int k = fromIx;
          for (; k <= toIx; k++)
          {
            LayoutParams lparams = (LayoutParams) getChildAt(k).getLayoutParams();
            if (orientation == 0)
              lparams.setPosition(x, lparams.posY);
            else
              lparams.setPosition(lparams.posX, x);
            x += (orientation == 0 ? getChildAt(k).getMeasuredWidth() : getChildAt(k).getMeasuredHeight()) + dt;
          }

        }
      }
      // The next line to justify starts at the child that opened it.
      if (newline)
        fromIx = i;
    }

    // resolveSize keeps the content size under UNSPECIFIED, caps it at the spec size under
    // AT_MOST, and uses the spec size under EXACTLY.
    if (orientation == 0)
    {
      int w = resolveSize(totalSize, widthMeasureSpec);
      int h = resolveSize(totalOtherSize, heightMeasureSpec);
      setMeasuredDimension(w, h);
    } else
    {
      int w = resolveSize(totalOtherSize, widthMeasureSpec);
      int h = resolveSize(totalSize, heightMeasureSpec);
      setMeasuredDimension(w, h);
    }
  }

  /**
   * Carries per-child input (spacingLeft, spacingTop and newLine) and the output position that
   * onMeasure writes for onLayout.
   */
  public static class LayoutParams extends ViewGroup.LayoutParams
  {

    /**
     * A marker for spacing that was not given, which makes the group default apply.
     */
    private static int NOT_SET = -1;
    private int spacingTop;
    private int spacingLeft;
    private int posX;
    private int posY;
    private boolean newLine;

    public final void setPosition(int x, int y)
    {
      posX = x;
      posY = y;
    }

    public final boolean hasSpacingLeft()
    {
      return spacingLeft != NOT_SET;
    }

    public final boolean hasSpacingTop()
    {
      return spacingTop != NOT_SET;
    }

    public LayoutParams(int width, int height)
    {
      super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      spacingLeft = NOT_SET;
      spacingTop = NOT_SET;
      newLine = false;
    }

    /**
     * Reads the per-child attributes by index; a missing spacing stays NOT_SET and a missing
     * newLine stays false.
     */
    public LayoutParams(Context context, AttributeSet attributeSet)
    {
      super(context, attributeSet);
      spacingLeft = NOT_SET;
      spacingTop = NOT_SET;
      newLine = false;
      TypedArray ta = context.obtainStyledAttributes(attributeSet,
          R.styleable.FlowLayout_LayoutParams);
      try {
        spacingLeft = ta.getDimensionPixelSize(2, NOT_SET);
        spacingTop = ta.getDimensionPixelSize(3, NOT_SET);
        newLine = ta.getBoolean(1, false);
      } finally {
        ta.recycle();
      }
    }

    /**
     * Copying from generic params keeps only width and height; spacing falls back to the group and
     * no break is forced.
     */
    public LayoutParams(android.view.ViewGroup.LayoutParams layoutParams)
    {
      super(layoutParams);
      spacingLeft = NOT_SET;
      spacingTop = NOT_SET;
      newLine = false;
    }
  }
}
