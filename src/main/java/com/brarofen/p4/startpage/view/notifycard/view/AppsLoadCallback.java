package com.brarofen.p4.startpage.view.notifycard.view;

import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.loader.DataLoader;

import java.util.concurrent.ExecutionException;

/**
 * Keeps the free-traffic apps the card may show and adds the first of them.
 */
final class AppsLoadCallback implements DataLoader.BannerCallback<AppCardModel> {

  private final FreeTrafficLocalCardView card;

  AppsLoadCallback(FreeTrafficLocalCardView card) {
    this.card = card;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<AppCardModel> result) {
    card.freeTrafficItems = result.items;
    card.loadMoreApps();
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
  }
}
