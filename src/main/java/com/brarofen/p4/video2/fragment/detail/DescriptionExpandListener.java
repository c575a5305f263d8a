package com.brarofen.p4.video2.fragment.detail;

import android.view.View;

import com.brarofen.p4.view.ExpandablePanel;

/** The "more" link shows while the description is folded and goes once it is opened. */
final class DescriptionExpandListener implements ExpandablePanel.OnExpandListener {
  private final VideoDetailDescriptionInfoFragment fragment;

  DescriptionExpandListener(VideoDetailDescriptionInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onExpand(View handle, View content) {
    fragment.moreTextView.setVisibility(View.GONE);
  }

  @Override
  public void onCollapse(View handle, View content) {
    fragment.moreTextView.setVisibility(View.VISIBLE);
  }
}
