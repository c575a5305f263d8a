/*
 * Shows a paged list of app cards for the FRIENDS common-apps category. CommonAppsRequest results
 * are converted by AppCardConverter, each page passes through AppListFilter.filter, and
 * ContentCardAdapter draws the cards. The fragment keeps no state of its own and shows no empty
 * view when nothing comes back.
 */
package com.brarofen.p4.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.filter.AppListFilter;
import com.brarofen.p4.app.http.request.CommonAppsRequest;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.http.delegate.GetCommonAppsDelegate;
import com.brarofen.p4.log.LogPageUriSegment;

import org.apache.http.message.BasicNameValuePair;

public class AppFriendsFragment extends NetworkListAsyncloadFragment<AppCardModel> {

  @Override
  protected final DataLoader<AppCardModel> createLoader() {
    // The category is fixed at FRIENDS; no argument is read to change it.
    return new ConvertingDataSource<>(new CommonAppsRequest(GetCommonAppsDelegate.CommonType.FRIENDS),
        new AppCardConverter());
  }

  @Override
  protected final void loadPage(int offset, int limit, DataLoader.LoadResult<AppCardModel> result) {
    // Pages pass through AppListFilter.filter before the base class sees them.
    super.loadPage(offset, limit, AppListFilter.filter(result, true));
  }

  @Override
  protected final CardAdapter createAdapter() {
    return new ContentCardAdapter();
  }

  /**
   * Empty body, so an empty result leaves no empty view drawn by this class.
   */
  @Override
  protected final void showEmptyView() {}

  @Override
  protected void onInflated(View container, Bundle savedInstanceState) {
    super.onInflated(container, savedInstanceState);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    LogPageUriSegment.FRIEND.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }
}
