package com.brarofen.p4.wallpaper.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A tap shows or hides the controls; a double tap swaps the image's fit. */
final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
  private final WallpaperPreview preview;

  PreviewGestureListener(WallpaperPreview preview) {
    this.preview = preview;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event) {
    preview.controller.toggleControls();
    return true;
  }

  @Override
  public boolean onDoubleTap(MotionEvent event) {
    preview.controller.swapFit();
    return true;
  }
}
