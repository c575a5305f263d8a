package com.brarofen.p4.clean.fragment;

import com.brarofen.p4.clean.adapter.GarbageAdapterListener;
import com.brarofen.p4.clean.card.model.CleanCardItem;
import com.brarofen.p4.model.CardDataList;

/** Takes an item that left the list (ignored) out of the clean home, and shows the new sizes. */
final class AdapterListener implements GarbageAdapterListener {

  private final CleanHomeFragment fragment;

  AdapterListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDataRemoved(CardDataList data, boolean refreshIfEmpty) {
    if (data instanceof CleanCardItem) {
      fragment.removeGarbage(((CleanCardItem) data).getGarbage());
    }
    fragment.updateProgressText();
    fragment.updateHeaderText();
    fragment.updateCleanButton();
  }
}
