package com.brarofen.p4.app.freetraffic.fragment;

import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.loader.DataLoader;

import java.util.concurrent.ExecutionException;

/**
 * Adds the next page of apps; after the last one the footer says there are no more. A failed page
 * may be asked for again by scrolling.
 */
final class FetchMoreCallback implements DataLoader.BannerCallback<AppCardModel> {

  private final FreeTrafficAppListFragment fragment;

  FetchMoreCallback(FreeTrafficAppListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<AppCardModel> result) {
    fragment.appAdapter.addData(result.items);
    fragment.listView.setFetchMoreEnabled(result.hasMore());
    if (result.hasMore()) {
      fragment.footerView.hideAll();
    } else {
      fragment.footerView.showNoMore();
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
    fragment.footerView.hideAll();
    fragment.listView.setFetchMoreEnabled(true);
  }
}
