package com.brarofen.p4.wallpaper.activities;

import com.brarofen.p4.wallpaper.view.PreviewController;

/** The operation bar follows the preview's controls. */
final class PreviewPageListener implements PreviewController.PageListener {
  private final WallpaperPreviewActivity activity;

  PreviewPageListener(WallpaperPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onControlsChanged(boolean shown) {
    WallpaperPreviewActivity.toggleOperationContainer(activity, shown);
  }
}
