package com.brarofen.p4.music.view.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.card.models.CardViewModel;

/**
 * The model of one singer card: what the card shows and the singer behind it.
 */
public interface SingerCardModel extends BaseModel {
  CardViewModel getCardViewModel();

  SingerItem getSinger();
}
