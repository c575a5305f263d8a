package com.brarofen.p4.clean.adapter;

import com.brarofen.p4.model.CardDataList;

/** Hears when a card or an item leaves the list. */
public interface GarbageAdapterListener {

  void onDataRemoved(CardDataList data, boolean refreshIfEmpty);
}
