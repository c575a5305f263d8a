package com.brarofen.p4.subscribe.fragment;

import android.view.View;

/** "Select all" checks every publisher of the guide, or unchecks them all when all are checked. */
final class GuideSelectAllClickListener implements View.OnClickListener {

  private final SubscribeGuideFragment fragment;

  GuideSelectAllClickListener(SubscribeGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.checkedStates == null) {
      return;
    }
    boolean checked = !SubscribeGuideFragment.isAllChecked(fragment);
    for (int i = 0; i < fragment.checkedStates.size(); i++) {
      fragment.checkedStates.set(i, checked);
    }
    fragment.adapter.notifyDataSetChanged();
    SubscribeGuideFragment.updateSubscribeButton(fragment);
  }
}
