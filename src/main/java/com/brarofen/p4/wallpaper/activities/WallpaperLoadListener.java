package com.brarofen.p4.wallpaper.activities;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.wallpaper.model.Wallpaper;

import java.util.concurrent.ExecutionException;

/** Appends each further page of the list to the preview's pages. */
final class WallpaperLoadListener implements DataLoader.BannerCallback<Wallpaper> {
  private final WallpaperPreviewActivity activity;

  WallpaperLoadListener(WallpaperPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<Wallpaper> result) {
    if (activity.isFinishing() || result.items == null || result.items.isEmpty()) {
      return;
    }
    activity.wallpapers.addAll(result.items);
    activity.pagerAdapter.setWallpapers(activity.wallpapers);
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
    // The pages already shown stay; the next switch asks again.
  }
}
