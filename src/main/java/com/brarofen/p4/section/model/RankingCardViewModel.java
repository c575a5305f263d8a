package com.brarofen.p4.section.model;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;

/**
 * The card of an app in a ranking: an app card that keeps the ranking row it shows.
 */
class RankingCardViewModel extends CardViewModelAppImpl {

  final RankingItemViewModel item;

  RankingCardViewModel(RankingItemViewModel item, IAppLiteInfo app,
      CardViewModelAppImpl.AppType appType, CardViewModel.TagType tagType) {
    super(app, appType, tagType);
    this.item = item;
  }
}
