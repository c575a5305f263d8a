package com.brarofen.p4.music.view.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.card.models.CardViewModel;

/**
 * The model of one ranking card: what the card shows and the ranking behind it.
 */
public interface RankingCardModel extends BaseModel {
  CardViewModel getCardViewModel();

  Ranking2 getRanking();
}
