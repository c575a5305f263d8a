package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.music.http.model.Ranking;

/**
 * Turns the rankings a fetcher returns into ranking cards whose tap does what the action type
 * says.
 */
public final class RankingCardConverter implements ListModel<Ranking, RankingCardModel> {

  private RankingCardModelUtil.ActionType actionType = RankingCardModelUtil.ActionType.NONE;

  public void setActionType(RankingCardModelUtil.ActionType actionType) {
    this.actionType = actionType;
  }

  @Override
  public RankingCardModel map(Ranking ranking) {
    return RankingCardModelUtil.createModel(ranking, actionType);
  }

  @Override
  public String getKey() {
    return "ranking_card_" + actionType.name();
  }
}
