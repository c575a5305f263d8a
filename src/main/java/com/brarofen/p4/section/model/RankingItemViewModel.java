/*
 * Wraps an app's lite info as an app card model whose card view model is a ranking card, and
 * exposes the inherited app info to callers.
 */
package com.brarofen.p4.section.model;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;

public class RankingItemViewModel extends AppCardModelImpl {

  public RankingItemViewModel(IAppLiteInfo app, CardViewModelAppImpl.AppType appType,
      CardViewModel.TagType tagType) {
    super(app, appType, tagType);
  }

  public IAppLiteInfo getAppLiteInfo() {
    return appLiteInfo;
  }

  @Override
  public CardViewModel getCardModel() {
    // Builds a new RankingCardViewModel on every call from this item and the inherited fields, so
    // nothing is cached between calls.
    return new RankingCardViewModel(this, appLiteInfo, appType, tagType);
  }
}
