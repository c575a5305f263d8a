package com.brarofen.p4.person.fragment;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/**
 * Shows a singer's songs once they came, or a floating failure tip.
 */
final class SongsLoadCallback implements DataLoader.BannerCallback<Object>
{
  private final PersonMusicProductsFragment fragment;

  SongsLoadCallback(PersonMusicProductsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<Object> result)
  {
    if (fragment.listView == null)
    {
      return;
    }
    TipsHelper.hideTips(fragment.listView, TipsType.LOADING);
    fragment.adapter.setData(result.items);
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    if (fragment.listView == null)
    {
      return;
    }
    TipsHelper.hideTips(fragment.listView, TipsType.LOADING);
    TipsHelper.showTips(fragment.listView, TipsType.FETCH_FAILED_FLOATING);
  }
}
