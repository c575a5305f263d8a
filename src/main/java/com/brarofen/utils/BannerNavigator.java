package com.brarofen.utils;

import android.content.Context;

import com.brarofen.entities.app.IBannerInfo;

public final class BannerNavigator {

  private BannerNavigator() {}

  /** Opens what the banner points at: its app, its special list or its web page. */
  public static boolean navigate(Context context, IBannerInfo banner) {
    return ActivityUtils.openBanner(context, banner);
  }
}
