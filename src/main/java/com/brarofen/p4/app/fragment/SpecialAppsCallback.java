package com.brarofen.p4.app.fragment;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.loader.DataLoader;

import java.util.concurrent.ExecutionException;

/**
 * The apps of a special page came: keeps them with the special, then fetches the related
 * specials; a failure shows the error state.
 */
final class SpecialAppsCallback implements DataLoader.BannerCallback<IAppLiteInfo>
{
  private final SpecialAppListFragment fragment;

  SpecialAppsCallback(SpecialAppListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<IAppLiteInfo> result)
  {
    if (fragment.getView() == null)
    {
      return;
    }
    fragment.appList = result.items;
    fragment.special = fragment.request.getSpecial();
    SpecialAppListFragment.loadSpecialList(fragment);
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    SpecialAppListFragment.showLoadError(fragment, exception);
  }
}
