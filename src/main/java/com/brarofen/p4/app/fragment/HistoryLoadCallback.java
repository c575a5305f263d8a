package com.brarofen.p4.app.fragment;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/**
 * Shows the loaded versions: the list gets them all, the main button and title the first one; a
 * failure shows the fetch-failed tip.
 */
final class HistoryLoadCallback implements DataLoader.BannerCallback<AppLiteInfo>
{
  private final AppHistoryVersionFragment fragment;

  HistoryLoadCallback(AppHistoryVersionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<AppLiteInfo> result)
  {
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING);
    fragment.versions = result.items;
    fragment.adapter.setData(result.items);
    AppHistoryVersionFragment.updateMainButton(fragment);
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING);
    TipsHelper.showTips(fragment.getContentView(), TipsType.FETCH_FAILED_FLOATING);
  }
}
