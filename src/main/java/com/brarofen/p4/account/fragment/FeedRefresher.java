package com.brarofen.p4.account.fragment;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.subscribe.SubscribeRefreshFlagChecker;

/**
 * Has the subscribe feed built anew on its next request.
 */
final class FeedRefresher {

  private FeedRefresher() {
  }

  static void refresh() {
    SubscribeRefreshFlagChecker.getInstance(PhoenixApplication.getAppContext()).markChanged();
  }
}
