package com.brarofen.p4.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping between pages can be turned off.
 */
public class CommonViewPager extends ViewPager
{
  private boolean swipeEnabled = true;

  public CommonViewPager(Context context)
  {
    super(context);
  }

  public CommonViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setSwipeEnabled(boolean enabled)
  {
    swipeEnabled = enabled;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    return swipeEnabled && super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return swipeEnabled && super.onTouchEvent(event);
  }
}
