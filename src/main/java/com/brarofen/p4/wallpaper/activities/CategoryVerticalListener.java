package com.brarofen.p4.wallpaper.activities;

import com.brarofen.p4.multimedia.MultimediaHelper;

/**
 * Leaves the category when the user declines the wallpaper vertical's legal statement.
 */
final class CategoryVerticalListener implements MultimediaHelper.LegalStatementListener {

  private final WallpaperCategoryActivity activity;

  CategoryVerticalListener(WallpaperCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (!isLegal) {
      activity.finish();
    }
  }
}
