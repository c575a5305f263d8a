package com.brarofen.p4.video2.simba.card.view;

import android.view.View;

import com.brarofen.p4.startpage.action.OpenUrlAction;
import com.brarofen.p4.video2.simba.http.model.Banner;

/** A tap on a banner opens what the banner points at. */
final class BannerClickListener implements View.OnClickListener {
  private final BannerCardView.BannerScrollListener adapter;
  private final Banner banner;

  BannerClickListener(BannerCardView.BannerScrollListener adapter, Banner banner) {
    this.adapter = adapter;
    this.banner = banner;
  }

  @Override
  public void onClick(View view) {
    if (banner.action != null && banner.action.url != null) {
      new OpenUrlAction(view.getContext(), banner.action.url).execute();
    }
  }
}
