package com.brarofen.p4.fragment;

import com.brarofen.p4.home.PageType;
import com.brarofen.p4.subscribe.SubscribeEventHub;
import com.brarofen.p4.subscribe.core.SubscribeInfo;

/**
 * The subscriptions changed: the subscribe page loads again.
 */
final class HomeSubscribeChangeListener implements SubscribeEventHub.SubscribeChangeListener {

  private final NirvanaHomePageFragment fragment;

  HomeSubscribeChangeListener(NirvanaHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSubscribeChanged(SubscribeInfo info) {
    if (fragment.pageType == PageType.Subscribe && fragment.isAdded()) {
      fragment.reloadData();
    }
  }
}
