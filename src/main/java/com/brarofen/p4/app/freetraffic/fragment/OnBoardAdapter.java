package com.brarofen.p4.app.freetraffic.fragment;

import com.brarofen.entities.app.BannerInfo;
import com.brarofen.entities.app.IBannerInfo;
import com.brarofen.p4.loader.DataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Puts the free-traffic banners, when there are any, at the top of the list.
 */
final class OnBoardAdapter implements DataLoader.BannerCallback<BannerInfo> {

  private final FreeTrafficAppListFragment fragment;

  OnBoardAdapter(FreeTrafficAppListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<BannerInfo> result) {
    if (result.items.isEmpty() || fragment.cardAdapter == null) {
      return;
    }
    List<IBannerInfo> banners = new ArrayList<IBannerInfo>(result.items);
    fragment.bannerView.setBanners(banners);
    fragment.cardAdapter.removeView(fragment.bannerView);
    fragment.cardAdapter.insertHeaderView(0, fragment.bannerView);
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
  }
}
