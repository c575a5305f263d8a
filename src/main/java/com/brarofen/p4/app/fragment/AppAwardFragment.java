/*
 * Shows a paged, refreshable list of app cards for one common-apps category. The category defaults
 * to APP_AWARD and can be replaced by the serializable "award_type" argument read in onCreate.
 * createLoader builds a CommonAppsRequest from commonType at the moment it runs, and
 * AppCardConverter turns the results into AppCardModel items drawn by ContentCardAdapter. Each
 * page passes through AppListFilter.filter before the base class handles it. The action bar title
 * is set to the award category string whenever the view is created.
 */
package com.brarofen.p4.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.filter.AppListFilter;
import com.brarofen.p4.app.http.request.CommonAppsRequest;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.game.utils.GameDeviceChecker;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.http.delegate.GetCommonAppsDelegate;
import com.brarofen.p4.log.LogPageUriSegment;

import org.apache.http.message.BasicNameValuePair;

public class AppAwardFragment extends NetworkListAsyncloadFragment<AppCardModel> {

  /**
   * Category handed to CommonAppsRequest when the loader is built, so a value set after
   * createLoader has run does not reach that request.
   */
  private GetCommonAppsDelegate.CommonType commonType = GetCommonAppsDelegate.CommonType.APP_AWARD;
  /**
   * Stays "" when there are no arguments at all.
   */
  private String source = "";

  @Override
  protected final DataLoader<AppCardModel> createLoader() {
    return new ConvertingDataSource<>(new CommonAppsRequest(commonType),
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

  protected final boolean isRefreshable() {
    return true;
  }

  @Override
  protected final boolean isLoadMoreEnabled() {
    return true;
  }

  protected final boolean isPullToRefreshEnabled() {
    return true;
  }

  /**
   * Empty body, so an empty result leaves no empty view drawn by this class.
   */
  @Override
  protected final void showEmptyView() {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // If arguments exist but lack "award_type", the default commonType is kept.
      GetCommonAppsDelegate.CommonType type =
          (GetCommonAppsDelegate.CommonType) getArguments().getSerializable("award_type");
      if (type != null) {
        this.commonType = type;
      }
      // Read whenever arguments exist. A bundle without "from" makes getString return null, which
      // replaces the "" default.
      this.source = this.getArguments().getString("from");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Set on each call, so a recreated view gets the title again before the base class builds it.
    getSherlockActivity().getSupportActionBar().setTitle(R.string.category_award);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void onInflated(View container, Bundle savedInstanceState) {
    super.onInflated(container, savedInstanceState);
    BasicNameValuePair from = new BasicNameValuePair("from", source);
    if (GameDeviceChecker.isGameMode()) {
      PhoenixApplication.getLogger();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.GAME;
      GameDeviceChecker.toGameSegment(LogPageUriSegment.AWARD.getSegment());
      BasicNameValuePair[] pairs = new BasicNameValuePair[0];
    } else {
      PhoenixApplication.getLogger();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
      LogPageUriSegment.AWARD.getSegment();
      (new BasicNameValuePair[1])[0] = from;
    }
  }
}
