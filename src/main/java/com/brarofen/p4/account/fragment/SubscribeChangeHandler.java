package com.brarofen.p4.account.fragment;

import com.brarofen.p4.subscribe.SubscribeEventHub;
import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.utils.ActivityUtils;

/**
 * Loads the onboarding recommendations again once the subscriptions changed, since they leave
 * out what the user follows.
 */
final class SubscribeChangeHandler implements SubscribeEventHub.SubscribeChangeListener {

  private final AccountSubscribeOnBoardFragment fragment;

  SubscribeChangeHandler(AccountSubscribeOnBoardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSubscribeChanged(SubscribeInfo info) {
    if (ActivityUtils.isAlive(fragment.getActivity()) && fragment.getContentView() != null) {
      fragment.reload();
    }
  }
}
