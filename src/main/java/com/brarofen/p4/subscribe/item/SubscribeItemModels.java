package com.brarofen.p4.subscribe.item;

import com.brarofen.p4.subscribe.http.model.SubscribeItem;

/** Makes the models of subscribe items. */
public final class SubscribeItemModels {

  private SubscribeItemModels() {}

  public static SubscribeItemModel fromItem(SubscribeItem item) {
    return new SubscribeItemModel(item);
  }
}
