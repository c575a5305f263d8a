package com.brarofen.p4.app.fragment;

import com.brarofen.entities.app.BannerInfo;
import com.brarofen.entities.app.IBannerInfo;
import com.brarofen.p4.loader.DataLoader;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Puts the loaded banners of the app feed in its banner view, shown above the feed; no banner,
 * no banner view.
 */
final class BannerLoadCallback implements DataLoader.BannerCallback<BannerInfo> {

  private final AppFeedListFragment fragment;

  BannerLoadCallback(AppFeedListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<BannerInfo> result) {
    if (fragment.bannerView == null || result.items.isEmpty()) {
      return;
    }
    fragment.bannerView.setBanners(new ArrayList<IBannerInfo>(result.items));
    if (fragment.bannerView.getParent() == null && fragment.getContentListView() != null) {
      fragment.getContentListView().addHeaderView(fragment.bannerView);
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception) {}
}
