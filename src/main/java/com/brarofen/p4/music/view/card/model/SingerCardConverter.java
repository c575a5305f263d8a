package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.music.http.model.Singer;

/**
 * Turns each fetched singer into a singer card of the given layout.
 */
public final class SingerCardConverter implements ListModel<Singer, SingerCardModel> {
  private final SingerCardModelUtil.DisplayType displayType;

  public SingerCardConverter(SingerCardModelUtil.DisplayType displayType) {
    this.displayType = displayType;
  }

  @Override
  public SingerCardModel map(Singer item) {
    return SingerCardModelUtil.createModel(item, displayType);
  }

  @Override
  public String getKey() {
    return "music_singer_card_" + displayType.name();
  }
}
