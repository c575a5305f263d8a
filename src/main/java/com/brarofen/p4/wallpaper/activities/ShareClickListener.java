package com.brarofen.p4.wallpaper.activities;

import android.view.View;

/** Shares the shown wallpaper. */
final class ShareClickListener implements View.OnClickListener {
  private final WallpaperPreviewActivity activity;

  ShareClickListener(WallpaperPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.shareHelper.share(activity.wallpapers.get(activity.currentIndex));
  }
}
