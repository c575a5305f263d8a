/*
 * Shows the newest wallpapers with the search-card banner. The loader sends a homepage request of
 * type LATEST, and the data source is tagged with the LATEST entrance and given that same request.
 * The structure matches the recommend list; the two differ only in request type, loader values and
 * log segment.
 */
package com.brarofen.p4.wallpaper.fragments;

import android.os.Bundle;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.wallpaper.datasource.WallpaperDataSource;
import com.brarofen.p4.wallpaper.http.request.HomepageWallpaperRequest;
import com.brarofen.p4.wallpaper.http.api.HomepageDataType;
import com.brarofen.p4.wallpaper.model.Entrance;
import com.brarofen.p4.wallpaper.model.Wallpaper;

import org.apache.http.message.BasicNameValuePair;

public class WallpaperLatestFragment extends WallpaperBannerFragment {

  @SuppressWarnings("deprecation")
  @Override
  protected final DataLoader2<Wallpaper> createLoader() {
    HomepageWallpaperRequest request = new HomepageWallpaperRequest(HomepageDataType.LATEST);
    // The values 41 and 20 match the category list; the recommend list passes 61 and 60 instead.
    return new DataLoader2<Wallpaper>(request, loadCallback, 41, 20);
  }

  @Override
  protected final CardAdapter<Wallpaper> createDataSource() {
    // The request is read back from the loader, so the loader has to exist before the data source
    // is created.
    return new WallpaperDataSource(Entrance.LATEST, this.getLoader().getRequest());
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.WALLPAPER;
    // This page logs under the LATEST segment.
    LogPageUriSegment.LATEST.getSegment();
    BasicNameValuePair[] params = {};
  }

}
