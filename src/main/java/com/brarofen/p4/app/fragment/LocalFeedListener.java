package com.brarofen.p4.app.fragment;

import com.brarofen.p4.startpage.manager.LocalFeedManager;

/**
 * Reloads the app feed when the local feeds change, while its view is there.
 */
final class LocalFeedListener implements LocalFeedManager.Listener {

  private final AppFeedListFragment fragment;

  LocalFeedListener(AppFeedListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFeedChanged() {
    if (fragment.isAdded() && fragment.getView() != null) {
      fragment.reload();
    }
  }
}
