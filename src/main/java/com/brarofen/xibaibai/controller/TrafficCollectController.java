package com.brarofen.xibaibai.controller;

/**
 * Turns the collection of per-app traffic on or off; the traffic settings keep the choice.
 */
public final class TrafficCollectController {

  private static TrafficCollectController instance;

  private TrafficCollectController() {}

  public static synchronized TrafficCollectController getInstance() {
    if (instance == null) {
      instance = new TrafficCollectController();
    }
    return instance;
  }

  public void setEnabled(boolean enabled) {
    TrafficSettingsController.getInstance().setEnabled(enabled);
  }
}
