package com.brarofen.p4.wallpaper.datasource;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarofen.p4.wallpaper.WallpaperListHolder;
import com.brarofen.p4.wallpaper.activities.WallpaperPreviewActivity;

/** A tapped wallpaper opens the full-screen preview of its list, at that wallpaper. */
final class PreviewClickListener implements View.OnClickListener {
  private final WallpaperDataSource dataSource;
  private final int position;

  PreviewClickListener(WallpaperDataSource dataSource, int position) {
    this.dataSource = dataSource;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    WallpaperListHolder.getInstance().setWallpapers(dataSource.getData(), dataSource.getRequest());
    Context context = view.getContext();
    Intent intent = new Intent(context, WallpaperPreviewActivity.class);
    intent.putExtra("extra_current_index", position);
    context.startActivity(intent);
  }
}
