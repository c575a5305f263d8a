package com.brarofen.p4.wallpaper.activities;

import android.view.View;

/** Saves the shown wallpaper's image on the device. */
final class DownloadClickListener implements View.OnClickListener {
  private final WallpaperPreviewActivity activity;

  DownloadClickListener(WallpaperPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.shareHelper.download(activity.wallpapers.get(activity.currentIndex));
  }
}
