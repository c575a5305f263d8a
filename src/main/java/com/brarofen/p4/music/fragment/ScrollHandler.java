package com.brarofen.p4.music.fragment;

import com.brarofen.p4.view.ScrollDownLayout;

/** The action bar slides in once the content covers the header, and out as soon as it does not. */
final class ScrollHandler implements ScrollDownLayout.ScrollChangedListener {
  private final BlurHeaderDetailFragment fragment;

  ScrollHandler(BlurHeaderDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollChanged(float progress) {
    if (fragment.actionBar == null) {
      return;
    }
    if (progress <= 0.0F) {
      BlurHeaderDetailFragment.showActionBar(fragment);
    } else {
      BlurHeaderDetailFragment.hideActionBar(fragment);
    }
  }
}
