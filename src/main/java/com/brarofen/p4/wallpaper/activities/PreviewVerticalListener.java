package com.brarofen.p4.wallpaper.activities;

import com.brarofen.p4.multimedia.MultimediaHelper;

/** Declining the wallpaper vertical's statement leaves the preview. */
final class PreviewVerticalListener implements MultimediaHelper.LegalStatementListener {
  private final WallpaperPreviewActivity activity;

  PreviewVerticalListener(WallpaperPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (!isLegal) {
      activity.finish();
    }
  }
}
