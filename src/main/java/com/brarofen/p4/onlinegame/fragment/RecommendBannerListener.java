package com.brarofen.p4.onlinegame.fragment;

import com.brarofen.entities.app.BannerInfo;
import com.brarofen.entities.app.IBannerInfo;
import com.brarofen.p4.loader.DataLoader;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * The online-game banners came: the banner view shows them above the recommended games.
 */
final class RecommendBannerListener implements DataLoader.BannerCallback<BannerInfo>
{
  private final RecommendOnlineGameFragment fragment;

  RecommendBannerListener(RecommendOnlineGameFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<BannerInfo> result)
  {
    if (fragment.bannerView == null || fragment.getViewAdapter() == null || result.items.isEmpty())
    {
      return;
    }
    fragment.bannerView.setBanners(new ArrayList<IBannerInfo>(result.items));
    if (fragment.bannerView.getParent() == null)
    {
      fragment.getViewAdapter().addHeaderView(fragment.bannerView);
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
  }
}
