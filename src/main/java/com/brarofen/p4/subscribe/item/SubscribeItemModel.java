package com.brarofen.p4.subscribe.item;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.subscribe.http.model.SubscribeItem;

/**
 * One item of a subscribe card, with the item it was made from.
 */
public class SubscribeItemModel implements BaseModel {

  private final SubscribeItem item;

  SubscribeItemModel(SubscribeItem item) {
    this.item = item;
  }

  public SubscribeItem getSource() {
    return item;
  }
}
