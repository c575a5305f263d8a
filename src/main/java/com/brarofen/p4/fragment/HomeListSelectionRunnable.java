package com.brarofen.p4.fragment;

import com.brarofen.p4.home.HomeListHelper;

/**
 * Once the first rows are laid out, the list shows its top.
 */
final class HomeListSelectionRunnable implements Runnable {

  private final NirvanaHomePageFragment fragment;

  HomeListSelectionRunnable(NirvanaHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    HomeListHelper.handleScrollEvent(fragment.listView, 0);
  }
}
