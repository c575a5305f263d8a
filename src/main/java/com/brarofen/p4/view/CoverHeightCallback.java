package com.brarofen.p4.view;

import com.brarofen.p4.home.data.HomeDataManager;

/**
 * New home data: the cover image takes the cover height shared by the home page again.
 */
final class CoverHeightCallback implements HomeDataManager.Listener {

  private final HomeCoverImageView view;

  CoverHeightCallback(HomeCoverImageView view) {
    this.view = view;
  }

  @Override
  public void onHomeDataChanged() {
    if (view.getLayoutParams() != null) {
      view.setCoverHeight(HomeCoverImageView.getCoverHeight());
    }
  }
}
