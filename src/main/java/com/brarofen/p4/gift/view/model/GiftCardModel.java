package com.brarofen.p4.gift.view.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.gift.http.model.GiftModel;

/**
 * A gift as one card shows it.
 */
public class GiftCardModel implements BaseModel
{
  public final GiftModel gift;
  public final GiftModel.GiftViewType viewType;

  public GiftCardModel(GiftModel gift, GiftModel.GiftViewType viewType)
  {
    this.gift = gift;
    this.viewType = viewType;
  }
}
