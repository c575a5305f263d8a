package com.brarofen.p4.view;

import android.os.AsyncTask;
import android.view.View;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;

/**
 * Makes the button model of a banner's app off the main thread, then shows the app button, which
 * follows the app, instead of the open button; a banner shown meanwhile keeps its own.
 */
final class BannerAppClickTask extends AsyncTask<Void, Void, AppButtonModel> {
  private final HomePageBannerView bannerView;
  private final AppLiteInfo app;

  BannerAppClickTask(HomePageBannerView bannerView, AppLiteInfo app) {
    this.bannerView = bannerView;
    this.app = app;
  }

  @Override
  protected AppButtonModel doInBackground(Void... params) {
    return AppButtonModelFactory.create(app);
  }

  @Override
  protected void onPostExecute(AppButtonModel model) {
    if (bannerView.currentBanner == null || bannerView.currentBanner.getApp() != app) {
      return;
    }
    bannerView.appController.bind(bannerView.buttonListener, model);
    bannerView.appButton.setVisibility(View.VISIBLE);
    bannerView.openButton.setVisibility(View.GONE);
  }
}
