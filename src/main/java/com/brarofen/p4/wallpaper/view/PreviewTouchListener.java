package com.brarofen.p4.wallpaper.view;

import android.view.MotionEvent;
import android.view.View;

/** Hands the image's touches to the preview's gesture detector. */
final class PreviewTouchListener implements View.OnTouchListener {
  private final WallpaperPreview preview;

  PreviewTouchListener(WallpaperPreview preview) {
    this.preview = preview;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return preview.gestureDetector.onTouchEvent(event);
  }
}
