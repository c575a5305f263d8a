package com.brarofen.p4.fragment;

import com.brarofen.p4.home.PageType;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.core.SubscribeInfo;

/**
 * Once subscriptions are synced, the subscribe page loads again.
 */
final class HomeSubscribeStateListener implements SubscribeManager.SubscribeStateListener {

  private final NirvanaHomePageFragment fragment;

  HomeSubscribeStateListener(NirvanaHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPublisherAdded(SubscribeInfo info) {
  }

  @Override
  public void onPublisherRemoved(SubscribeInfo info) {
  }

  @Override
  public void onSyncStarted(SubscribeInfo info) {
  }

  @Override
  public void onSyncFinished(SubscribeInfo info) {
    if (fragment.pageType == PageType.Subscribe && fragment.isAdded()) {
      fragment.reloadData();
    }
  }
}
