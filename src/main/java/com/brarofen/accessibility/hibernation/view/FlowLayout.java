package com.brarofen.accessibility.hibernation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when one does not fit.
 */
public class FlowLayout extends ViewGroup {

  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int x = 0;
    int y = 0;
    int rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
        x = 0;
        y += rowHeight;
        rowHeight = 0;
      }
      x += child.getMeasuredWidth();
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
    int x = 0;
    int y = 0;
    int rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();
      if (x > 0 && x + width > maxWidth) {
        x = 0;
        y += rowHeight;
        rowHeight = 0;
      }
      child.layout(getPaddingLeft() + x, getPaddingTop() + y,
          getPaddingLeft() + x + width, getPaddingTop() + y + height);
      x += width;
      rowHeight = Math.max(rowHeight, height);
    }
  }
}
