package com.brarofen.p4.activity;

import android.app.Activity;
import android.view.View;

/**
 * A tap on a screenshot closes the viewer.
 */
final class ScreenshotClickListener implements View.OnClickListener
{
  private final ScreenshotViewActivity.ScreenshotPagerAdapter adapter;

  ScreenshotClickListener(ScreenshotViewActivity.ScreenshotPagerAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v)
  {
    if (v.getContext() instanceof Activity)
    {
      ((Activity) v.getContext()).finish();
    }
  }
}
