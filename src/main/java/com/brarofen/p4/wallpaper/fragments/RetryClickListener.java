package com.brarofen.p4.wallpaper.fragments;

import android.view.View;

import com.brarofen.p4.tips.ErrorTipsHelper;

/**
 * Fetches a category's wallpapers again from the error tip.
 */
final class RetryClickListener implements View.OnClickListener {

  private final WallpaperCategoryFragment fragment;

  RetryClickListener(WallpaperCategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ErrorTipsHelper.hideErrorTips(fragment.getContentView());
    fragment.getLoader().load();
  }
}
