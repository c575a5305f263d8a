package com.brarofen.p4.view;

import android.view.View;

import com.brarofen.entities.app.IBannerInfo;

/**
 * Opens a banner when its picture is tapped.
 */
final class BannerImageClickListener implements View.OnClickListener {
  private final HomePageBannerView bannerView;
  private final IBannerInfo banner;
  private final int position;

  BannerImageClickListener(HomePageBannerView bannerView, IBannerInfo banner, int position) {
    this.bannerView = bannerView;
    this.banner = banner;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    bannerView.openBanner(banner, position);
  }
}
