package com.brarofen.p4.fragment;

import com.brarofen.p4.startpage.manager.LocalFeedManager;

/**
 * The local feeds changed (a card closed or hidden): the nirvana home loads again without them.
 */
final class HomeFeedListener implements LocalFeedManager.FeedListener {

  private final NirvanaHomePageFragment fragment;

  HomeFeedListener(NirvanaHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFeedChanged() {
    if (fragment.isAdded()) {
      fragment.reloadData();
    }
  }
}
