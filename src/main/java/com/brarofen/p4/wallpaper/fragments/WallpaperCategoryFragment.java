/*
 * Lists the wallpapers of one category, taken from the fragment arguments under extra_category.
 * Successful fetches hide the error tips before the banner logic appends the page. An empty result
 * shows error tips with a retry listener bound to this fragment.
 */
package com.brarofen.p4.wallpaper.fragments;

import android.os.Bundle;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.wallpaper.datasource.WallpaperDataSource;
import com.brarofen.p4.wallpaper.http.request.WallpaperListByCategoryRequest;
import com.brarofen.p4.wallpaper.model.Entrance;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.model.WallpaperCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class WallpaperCategoryFragment extends WallpaperBannerFragment {

  private WallpaperCategory category;

  @Override
  protected final void onDataFetched(int nextPosition, int total, List<Wallpaper> data) {
    ErrorTipsHelper.hideErrorTips(getContentView());
    super.onDataFetched(nextPosition, total, data);
  }

  @Override
  protected final void onEmpty() {
    ErrorTipsHelper.showErrorTips(getContentView(), new RetryClickListener(this), null);
  }

  @SuppressWarnings("deprecation")
  @Override
  protected final DataLoader2<Wallpaper> createLoader() {
    WallpaperListByCategoryRequest request = new WallpaperListByCategoryRequest(category.name);
    // The request is built from category.name, so category must already be set. The loader gets
    // the same 41 and 20 values as the latest list.
    return new DataLoader2<Wallpaper>(request, loadCallback, 41, 20);
  }

  @Override
  protected final CardAdapter<Wallpaper> createDataSource() {
    // The data source is given the loader's request, so getLoader must already return a created
    // loader when the grid is built.
    return new WallpaperDataSource(Entrance.CATEGORY, this.getLoader().getRequest());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The category is read before super.onCreate so that it is set for anything that call
    // triggers. A null arguments Bundle throws here, and a missing key leaves category null until
    // category.name is read.
    category = (WallpaperCategory) this.getArguments().getSerializable("extra_category");
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
    // Records the category name under the category log key for this page.
    params.add(new BasicNameValuePair(LogPageUriParams.CATEGORY.getKey(), category.name));
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.WALLPAPER;
  }

}
