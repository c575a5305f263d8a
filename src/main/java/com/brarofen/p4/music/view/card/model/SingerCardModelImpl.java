package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.http.model.Singer;

/**
 * A singer card in one of the singer layouts.
 */
public final class SingerCardModelImpl implements SingerCardModel {
  private final Singer singer;
  private final SingerCardModelUtil.DisplayType displayType;

  public SingerCardModelImpl(Singer singer, SingerCardModelUtil.DisplayType displayType) {
    this.singer = singer;
    this.displayType = displayType;
  }

  @Override
  public CardViewModel getCardViewModel() {
    return new SingerCardModelUtil.SingerCardViewModel(singer, displayType);
  }

  @Override
  public SingerItem getSinger() {
    return singer;
  }
}
