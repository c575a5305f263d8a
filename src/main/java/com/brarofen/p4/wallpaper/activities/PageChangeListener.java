package com.brarofen.p4.wallpaper.activities;

import android.support.v4.view.ViewPager;

/** The page swiped to becomes the shown wallpaper. */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  private final WallpaperPreviewActivity activity;

  PageChangeListener(WallpaperPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    activity.showWallpaper(position);
  }
}
