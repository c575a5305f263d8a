package com.brarofen.xibaibai;

/**
 * Whether the user has seen the latest wash results: the wash page has been opened (active), or
 * the notification card about them has been dismissed (handled).
 */
public final class WashStateManager {

  private static WashStateManager instance;

  private volatile boolean active;
  private volatile boolean handled;

  private WashStateManager() {}

  public static synchronized WashStateManager getInstance() {
    if (instance == null) {
      instance = new WashStateManager();
    }
    return instance;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setHandled(boolean handled) {
    this.handled = handled;
  }
}
