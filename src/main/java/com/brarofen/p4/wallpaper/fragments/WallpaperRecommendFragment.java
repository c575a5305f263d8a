/*
 * Shows recommended wallpapers with the search-card banner. The loader sends a homepage request of
 * type RECOMMEND, and the data source is tagged with the RECOMMEND entrance and given that same
 * request. It mirrors the latest list, except for the loader values and the log segment.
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

public class WallpaperRecommendFragment extends WallpaperBannerFragment {

  @SuppressWarnings("deprecation")
  @Override
  protected final DataLoader2<Wallpaper> createLoader() {
    HomepageWallpaperRequest request = new HomepageWallpaperRequest(HomepageDataType.RECOMMEND);

    // Passes 61 and 60, where the latest and category lists pass 41 and 20.
    return new DataLoader2<Wallpaper>(request, loadCallback, 61, 60);
  }

  @Override
  protected final CardAdapter<Wallpaper> createDataSource() {
    // getLoader must already return the loader built by createLoader, because its request is
    // handed to the data source.
    return new WallpaperDataSource(Entrance.RECOMMEND, this.getLoader().getRequest());
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.WALLPAPER;
    // Logs under the TOP segment rather than one named for recommendations.
    LogPageUriSegment.TOP.getSegment();
    BasicNameValuePair[] params = {};
  }

}
