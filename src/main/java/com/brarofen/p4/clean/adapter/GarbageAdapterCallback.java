package com.brarofen.p4.clean.adapter;

import com.brarofen.p4.model.CardDataList;

/** Hears when the user checks or unchecks a card or an item. */
public interface GarbageAdapterCallback {

  void onDataAdded(CardDataList data, boolean checked);
}
