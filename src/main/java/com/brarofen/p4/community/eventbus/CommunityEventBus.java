package com.brarofen.p4.community.eventbus;

import de.greenrobot.event.EventBus;

/**
 * The community's own event bus, apart from the default one, so its events reach only the
 * screens that register here.
 */
public final class CommunityEventBus {

  private static final EventBus BUS = new EventBus();

  private CommunityEventBus() {}

  public static EventBus getInstance() {
    return BUS;
  }
}
