package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvilin.R;

/**
 * A row of points, one per page, with the current page's point marked.
 */
public class PagePointsBox extends LinearLayout
{
  private int currentPage;

  public PagePointsBox(Context context)
  {
    super(context);
    setGravity(Gravity.CENTER);
  }

  public PagePointsBox(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setGravity(Gravity.CENTER);
  }

  public void setPageCount(int count)
  {
    removeAllViews();
    int size = getResources().getDimensionPixelSize(R.dimen.p4_page_point_size);
    for (int i = 0; i < count; i++)
    {
      View point = new View(getContext());
      point.setBackgroundResource(R.drawable.p4_page_point);
      LayoutParams params = new LayoutParams(size, size);
      params.leftMargin = size / 2;
      params.rightMargin = size / 2;
      addView(point, params);
    }
    setCurrentPage(Math.min(currentPage, Math.max(count - 1, 0)));
  }

  public void setCurrentPage(int page)
  {
    currentPage = page;
    for (int i = 0; i < getChildCount(); i++)
    {
      getChildAt(i).setSelected(i == page);
    }
  }
}
