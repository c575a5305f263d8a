package com.brarofen.p4.wallpaper.activities;

import android.app.AlertDialog;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.wallpaper.model.Wallpaper;

/** Shows the shown wallpaper's details: its size and its description. */
final class InfoClickListener implements View.OnClickListener {
  private final WallpaperPreviewActivity activity;

  InfoClickListener(WallpaperPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Wallpaper wallpaper = activity.wallpapers.get(activity.currentIndex);
    String message = activity.getString(R.string.wallpaper_info, wallpaper.width, wallpaper.height);
    if (wallpaper.description != null) {
      message += "\n" + wallpaper.description;
    }
    new AlertDialog.Builder(activity).setTitle(wallpaper.title).setMessage(message)
        .setPositiveButton(android.R.string.ok, null).show();
  }
}
