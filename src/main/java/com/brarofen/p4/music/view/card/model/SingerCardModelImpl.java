package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.http.model.Singer;

/**
 * A singer card: the singer and the card it shows in the given layout.
 */
final class SingerCardModelImpl implements SingerCardModel {
  private final Singer singer;
  private final SingerCardModelUtil.SingerCardViewModel cardViewModel;

  SingerCardModelImpl(Singer singer, SingerCardModelUtil.DisplayType displayType) {
    this.singer = singer;
    this.cardViewModel = new SingerCardModelUtil.SingerCardViewModel(singer, displayType);
  }

  @Override
  public CardViewModel getCardViewModel() {
    return cardViewModel;
  }

  @Override
  public SingerItem getSinger() {
    return singer;
  }
}
