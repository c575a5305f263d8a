package com.brarofen.p4.app.freetraffic.fragment;

import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/**
 * Shows the first page of apps, or the no-more view when there are none, and puts the list back
 * where it was scrolled before.
 */
final class InitialLoadCallback implements DataLoader.BannerCallback<AppCardModel> {

  private final FreeTrafficAppListFragment fragment;

  InitialLoadCallback(FreeTrafficAppListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<AppCardModel> result) {
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING);
    fragment.appAdapter.setData(result.items);
    fragment.listView.setFetchMoreEnabled(result.hasMore());
    if (result.items.isEmpty()) {
      fragment.showNoMoreView();
    }
    if (fragment.listState != null) {
      fragment.listView.onRestoreInstanceState(fragment.listState);
      fragment.listState = null;
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING);
    TipsHelper.showTips(fragment.getContentView(), TipsType.FETCH_FAILED_FLOATING);
  }
}
