package com.brarofen.p4.card.models;

import com.brarofen.mvc.BaseModel;

/**
 * A card of a list: what it shows, and the data it was made from.
 */
public interface CardModel extends BaseModel
{
  CardViewModel getCardViewModel();

  Object getData();
}
