package com.brarofen.p4.video2.anime.fragment;

import android.view.View;

import com.brarofen.p4.view.ExpandablePanel;

/** The "more" link shows while the description is folded and goes once it is opened. */
final class ExpandListener implements ExpandablePanel.OnExpandListener {
  private final AnimeDetailDescriptionFragment fragment;

  ExpandListener(AnimeDetailDescriptionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onExpand(View handle, View content) {
    fragment.moreView.setVisibility(View.GONE);
  }

  @Override
  public void onCollapse(View handle, View content) {
    fragment.moreView.setVisibility(View.VISIBLE);
  }
}
