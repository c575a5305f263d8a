package com.brarofen.p4.app.fragment;

import com.brarofen.p4.app.SpecialInfo;
import com.brarofen.p4.loader.DataLoader;

import java.util.concurrent.ExecutionException;

/**
 * The related specials of a special page came: the page shows its apps with them; without them
 * when they could not be had.
 */
final class SubscribeActionListener implements DataLoader.BannerCallback<SpecialInfo>
{
  private final SpecialAppListFragment fragment;

  SubscribeActionListener(SpecialAppListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<SpecialInfo> result)
  {
    if (fragment.getView() == null)
    {
      return;
    }
    fragment.specialInfos = result.items;
    SpecialAppListFragment.showContent(fragment);
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    if (fragment.getView() != null)
    {
      SpecialAppListFragment.showContent(fragment);
    }
  }
}
