package com.brarofen.p4.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands the app button of a banner to the controller that follows the banner's app.
 */
final class BannerButtonListener implements ButtonStateListener {
  private final HomePageBannerView bannerView;

  BannerButtonListener(HomePageBannerView bannerView) {
    this.bannerView = bannerView;
  }

  @Override
  public StatefulButton getButton() {
    return bannerView.appButton;
  }

  @Override
  public View getView() {
    return bannerView;
  }
}
