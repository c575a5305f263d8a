package com.brarofen.p4.subscribe.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarofen.p4.subscribe.view.GuideGridItemView;

/** A tap on a publisher of the guide checks or unchecks it. */
final class GuideItemClickListener implements AdapterView.OnItemClickListener {

  private final SubscribeGuideFragment fragment;

  GuideItemClickListener(SubscribeGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (fragment.checkedStates == null || position >= fragment.checkedStates.size()) {
      return;
    }
    boolean checked = !fragment.checkedStates.get(position);
    fragment.checkedStates.set(position, checked);
    ((GuideGridItemView) view).setChecked(checked);
    SubscribeGuideFragment.updateSubscribeButton(fragment);
  }
}
