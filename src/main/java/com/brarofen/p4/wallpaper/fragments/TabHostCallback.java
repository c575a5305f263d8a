package com.brarofen.p4.wallpaper.fragments;

import android.app.Activity;

import com.brarofen.p4.multimedia.MultimediaHelper;

/**
 * Leaves the wallpaper tabs when the user declines the vertical's legal statement.
 */
final class TabHostCallback implements MultimediaHelper.LegalStatementListener {

  private final WallpaperTabHostFragment fragment;

  TabHostCallback(WallpaperTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    Activity activity = fragment.getActivity();
    if (!isLegal && activity != null) {
      activity.finish();
    }
  }
}
