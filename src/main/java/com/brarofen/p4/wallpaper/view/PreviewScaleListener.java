package com.brarofen.p4.wallpaper.view;

import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.view.ScaleImageView;

/** Once the image is shown at its fitted scale, its loading tip goes. */
final class PreviewScaleListener implements ScaleImageView.OnScaleListener {
  private final WallpaperPreview preview;

  PreviewScaleListener(WallpaperPreview preview) {
    this.preview = preview;
  }

  @Override
  public void onScaled(float scale) {
    TipsHelper.hideTips(preview.tipsHost, TipsType.LOADING_IMAGE);
  }
}
