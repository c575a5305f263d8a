package com.brarofen.p4.subscribe.card.controller;

import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;

/**
 * Turns a subscribe button to the state that the subscribe server confirmed for its publisher.
 */
final class SubscribeButtonListener implements SubscribeManager.SubscribeStateListener {

  private final SubscribeButtonSelector selector;

  SubscribeButtonListener(SubscribeButtonSelector selector) {
    this.selector = selector;
  }

  private boolean isMine(SubscribeInfo info) {
    return selector.subscription != null && info != null
        && selector.subscription.getId().equals(info.getId());
  }

  @Override
  public void onPublisherAdded(SubscribeInfo info) {
    if (isMine(info)) {
      selector.applyState(SubscribeButtonSelector.SubscribableState.SUBSCRIBED);
    }
  }

  @Override
  public void onPublisherRemoved(SubscribeInfo info) {
    if (isMine(info)) {
      selector.applyState(SubscribeButtonSelector.SubscribableState.NOT_SUBSCRIBED);
    }
  }

  @Override
  public void onSyncStarted(SubscribeInfo info) {
  }

  @Override
  public void onSyncFinished(SubscribeInfo info) {
  }
}
