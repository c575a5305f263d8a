package com.brarofen.accessibility.hibernation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page; the current page's dot is filled white, the others grey.
 */
public class PageDotIndicator extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int pageCount = 0;
  private int currentPage = 0;

  public PageDotIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
    invalidate();
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
    invalidate();
  }

  public int getCurrentPage() {
    return currentPage;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (pageCount <= 0) {
      return;
    }
    float radius = getHeight() / 4f;
    float spacing = radius * 4;
    float start = (getWidth() - spacing * (pageCount - 1)) / 2f;
    for (int i = 0; i < pageCount; i++) {
      paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
      canvas.drawCircle(start + i * spacing, getHeight() / 2f, radius, paint);
    }
  }
}
