package com.brarofen.p4.wallpaper.view;

/** Fits the preview's image again, animated, once the layout and the image have settled. */
final class DelayedFitTask implements Runnable {
  private final WallpaperPreview preview;

  DelayedFitTask(WallpaperPreview preview) {
    this.preview = preview;
  }

  @Override
  public void run() {
    preview.applyFitType(true);
  }
}
