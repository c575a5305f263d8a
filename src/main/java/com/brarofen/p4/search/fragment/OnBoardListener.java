package com.brarofen.p4.search.fragment;

import com.brarofen.entities.app.BannerInfo;
import com.brarofen.entities.app.IBannerInfo;
import com.brarofen.p4.loader.DataLoader;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * The ticket banners came: the ticket search's banner view, where it has one, shows them.
 */
final class OnBoardListener implements DataLoader.BannerCallback<BannerInfo> {

  private final TicketSearchFragment fragment;

  OnBoardListener(TicketSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<BannerInfo> result) {
    if (fragment.bannerView != null && result.items != null && !result.items.isEmpty()) {
      fragment.bannerView.setBanners(new ArrayList<IBannerInfo>(result.items));
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception) {}
}
