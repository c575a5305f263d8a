package com.brarofen.p4.wallpaper.activities;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/** The preview's "set as wallpaper" button, for the action controller. */
final class SetWallpaperStateListener implements ButtonStateListener {
  private final WallpaperPreviewActivity activity;

  SetWallpaperStateListener(WallpaperPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public StatefulButton getButton() {
    return activity.setWallpaperButton;
  }

  @Override
  public View getView() {
    return activity.setWallpaperButton;
  }
}
