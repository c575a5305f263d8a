package com.brarofen.p4.music.action;

import com.brarofen.mvc.Action;
import com.brarofen.p4.feed.SubscribeManager;

/**
 * Ends the subscription to a playlist or ranking.
 */
public final class SubscribeActionListener implements Action {
  private final String subscribeUrl;

  public SubscribeActionListener(String subscribeUrl) {
    this.subscribeUrl = subscribeUrl;
  }

  @Override
  public void execute() {
    SubscribeManager.getInstance().unsubscribe(subscribeUrl);
  }
}
