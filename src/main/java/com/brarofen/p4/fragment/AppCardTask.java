package com.brarofen.p4.fragment;

import com.brarofen.p4.startpage.manager.LocalFeedManager;

/**
 * The local feeds changed (a card closed or hidden): the home page loads again without them.
 */
final class AppCardTask implements LocalFeedManager.FeedChangeListener {

  private final HomePageFragment fragment;

  AppCardTask(HomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFeedChanged() {
    if (fragment.isAdded()) {
      fragment.forceReload();
    }
  }
}
