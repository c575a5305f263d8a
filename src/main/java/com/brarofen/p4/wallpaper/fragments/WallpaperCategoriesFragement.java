/*
 * Shows wallpaper categories in the shared grid. The loader sends a category request and hands
 * results to the inherited loadCallback, and a CategoryDataSource renders each category.
 */
package com.brarofen.p4.wallpaper.fragments;

import android.os.Bundle;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.wallpaper.datasource.CategoryDataSource;
import com.brarofen.p4.wallpaper.http.request.WallpaperCategoryRequest;
import com.brarofen.p4.wallpaper.model.WallpaperCategory;

import org.apache.http.message.BasicNameValuePair;

public class WallpaperCategoriesFragement extends WallpaperBaseFragment<WallpaperCategory> {

  @Override
  protected final DataLoader2<WallpaperCategory> createLoader() {
    WallpaperCategoryRequest request = new WallpaperCategoryRequest();
    // Uses the two-argument loader constructor, unlike the wallpaper lists, which also pass two
    // numeric values.
    return new DataLoader2<WallpaperCategory>(request, loadCallback);
  }

  @Override
  protected final CardAdapter<WallpaperCategory> createDataSource() {
    return new CategoryDataSource();
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    // The parent's inflation runs before the page-logging values are read.
    super.onInflated(rootView, savedInstanceState);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.WALLPAPER;
    LogPageUriSegment.CATEGORY.getSegment();
    BasicNameValuePair[] params = {};
  }

}
