package com.brarofen.p4.wallpaper;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.wallpaper.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a wallpaper list, and the loader that pages through it, from the list that was tapped to
 * the full-screen preview.
 */
public final class WallpaperListHolder {

  private static final WallpaperListHolder INSTANCE = new WallpaperListHolder();

  private List<Wallpaper> wallpapers;
  private DataLoader<Wallpaper> dataLoader;

  private WallpaperListHolder() {
  }

  public static WallpaperListHolder getInstance() {
    return INSTANCE;
  }

  /** Keeps a copy of the list, so the list screen and the preview page on their own. */
  public void setWallpapers(List<Wallpaper> wallpapers, DataLoader<Wallpaper> dataLoader) {
    this.wallpapers = wallpapers == null ? null : new ArrayList<Wallpaper>(wallpapers);
    this.dataLoader = dataLoader;
  }

  public List<Wallpaper> getWallpapers() {
    return wallpapers;
  }

  public DataLoader<Wallpaper> getDataLoader() {
    return dataLoader;
  }
}
