package com.brarofen.p4.wallpaper.view.action.model;

import com.brarofen.p4.wallpaper.model.Wallpaper;

/** The wallpaper that the "set as wallpaper" button acts on. */
public class WallpaperActionModel {

  private final Wallpaper wallpaper;

  public WallpaperActionModel(Wallpaper wallpaper) {
    this.wallpaper = wallpaper;
  }

  public Wallpaper getWallpaper() {
    return wallpaper;
  }
}
