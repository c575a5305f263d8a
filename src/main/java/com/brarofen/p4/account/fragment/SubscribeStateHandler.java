package com.brarofen.p4.account.fragment;

import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;

/**
 * Redraws the onboarding cards while a subscription is being sent and when it ends, so their
 * buttons show its state.
 */
final class SubscribeStateHandler implements SubscribeManager.SubscribeStateListener {

  private final AccountSubscribeOnBoardFragment fragment;

  SubscribeStateHandler(AccountSubscribeOnBoardFragment fragment) {
    this.fragment = fragment;
  }

  private void redraw() {
    if (fragment.getAdapter() != null) {
      fragment.getAdapter().notifyDataSetChanged();
    }
  }

  @Override
  public void onPublisherAdded(SubscribeInfo info) {
    redraw();
  }

  @Override
  public void onPublisherRemoved(SubscribeInfo info) {
    redraw();
  }

  @Override
  public void onSyncStarted(SubscribeInfo info) {
    redraw();
  }

  @Override
  public void onSyncFinished(SubscribeInfo info) {
    redraw();
  }
}
