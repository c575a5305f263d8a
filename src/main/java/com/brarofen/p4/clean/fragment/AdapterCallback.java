package com.brarofen.p4.clean.fragment;

import com.brarofen.p4.clean.adapter.GarbageAdapterCallback;
import com.brarofen.p4.model.CardDataList;

/** Shows the selected size when the user checks or unchecks garbage. */
final class AdapterCallback implements GarbageAdapterCallback {

  private final CleanHomeFragment fragment;

  AdapterCallback(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDataAdded(CardDataList data, boolean checked) {
    fragment.updateSelectedSize();
  }
}
