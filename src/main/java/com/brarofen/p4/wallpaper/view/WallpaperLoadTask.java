package com.brarofen.p4.wallpaper.view;

import com.ixvilin.R;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

/** Loads the preview's wallpaper image, with the loading tip up until it is shown. */
final class WallpaperLoadTask implements Runnable {
  private final WallpaperPreview preview;

  WallpaperLoadTask(WallpaperPreview preview) {
    this.preview = preview;
  }

  @Override
  public void run() {
    if (preview.wallpaper == null) {
      return;
    }
    TipsHelper.showTips(preview.tipsHost, TipsType.LOADING_IMAGE);
    preview.imageView.loadImage(preview.wallpaper.image, R.color.text_color_black);
    preview.scheduleFitType();
  }
}
