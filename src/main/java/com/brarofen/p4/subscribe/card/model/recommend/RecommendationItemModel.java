package com.brarofen.p4.subscribe.card.model.recommend;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatModel;

/**
 * One publisher row of a recommendation list: the flat model whose content holds the publisher.
 */
public class RecommendationItemModel implements BaseModel {

  public final SubscribeFlatModel data;

  public RecommendationItemModel(SubscribeFlatModel data) {
    this.data = data;
  }
}
