package com.brarofen.p4.music.fragment;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.view.card.model.RankingCardModelUtil;
import com.brarofen.p4.music.view.card.model.MusicMyThingsCardModel;

/**
 * A subscribed ranking's card.
 */
final class SubscribeActionListener implements MusicMyThingsCardModel {

  private final BaseModel model;

  SubscribeActionListener(MusicMyThingsFragment.SongLoadTask task, BaseModel ranking) {
    this.model = RankingCardModelUtil.createModel((Ranking) ranking,
        RankingCardModelUtil.ActionType.MY_THINGS);
  }

  @Override
  public MusicMyThingsType getType() {
    return MusicMyThingsType.RANKING;
  }

  @Override
  public BaseModel getModel() {
    return model;
  }
}
