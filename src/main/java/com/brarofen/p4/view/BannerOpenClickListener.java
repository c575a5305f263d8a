package com.brarofen.p4.view;

import android.view.View;

/**
 * Opens the banner shown now, from its open button.
 */
final class BannerOpenClickListener implements View.OnClickListener {
  private final HomePageBannerView bannerView;
  private final int position;

  BannerOpenClickListener(HomePageBannerView bannerView, int position) {
    this.bannerView = bannerView;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    bannerView.openBanner(bannerView.currentBanner, position);
  }
}
