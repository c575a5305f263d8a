package com.brarofen.p4.wallpaper.fragments;

import android.view.View;

import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.search.utils.SearchConst;

/**
 * Opens the wallpaper search from the search card at the top of a wallpaper list.
 */
final class SearchCardClickListener implements View.OnClickListener {

  private final WallpaperBannerFragment fragment;

  SearchCardClickListener(WallpaperBannerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    SearchLauncher.launch(fragment.getActivity(), SearchConst.SearchType.WALLPAPER);
  }
}
