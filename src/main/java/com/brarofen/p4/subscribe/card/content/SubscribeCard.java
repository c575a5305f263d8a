package com.brarofen.p4.subscribe.card.content;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatModel;

/**
 * The content model of a subscription card of the start page: its flat subscribe model.
 */
public class SubscribeCard implements BaseModel {

  private final SubscribeFlatModel data;

  public SubscribeCard(SubscribeFlatModel data) {
    this.data = data;
  }

  public SubscribeFlatModel getData() {
    return data;
  }
}
