package com.brarofen.p4.account.fragment;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.CountDownLatch;

/**
 * On the main thread: makes sure the summary has a size to be rendered at (a summary not laid out
 * yet is measured at the screen's width), then lets the waiting renderer go on.
 */
final class ShareViewLayoutRunnable implements Runnable
{
  private final ViewGroup container;
  private final CountDownLatch latch;

  ShareViewLayoutRunnable(AccountSummaryFragment fragment, ViewGroup container,
      CountDownLatch latch)
  {
    this.container = container;
    this.latch = latch;
  }

  @Override
  public void run()
  {
    try
    {
      if (container.getMeasuredWidth() == 0 || container.getMeasuredHeight() == 0)
      {
        int width = container.getResources().getDisplayMetrics().widthPixels;
        container.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
      }
    }
    finally
    {
      latch.countDown();
    }
  }
}
