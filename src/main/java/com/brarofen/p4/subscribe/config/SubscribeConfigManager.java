package com.brarofen.p4.subscribe.config;

import android.text.TextUtils;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.subscribe.notification.SubscribeNotificationConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The subscribe strategy from the online config ("subscribe_config"): when the on-board screen
 * shows, and the subscribe notification.
 */
public final class SubscribeConfigManager {

  /** The whole strategy. */
  public static class SubscribeConfig {
    private OnBoard onBoard;
    private SubscribeNotificationConfig notification;

    public OnBoard getOnBoard() {
      return onBoard;
    }

    public SubscribeNotificationConfig getNotification() {
      return notification;
    }
  }

  /** When the on-board screen shows: after an update of the app, or from the notification. */
  public static class OnBoard {
    private boolean showWhenUpdated;
    private boolean showWhenNotificationClicked;

    public boolean showWhenUpdated() {
      return showWhenUpdated;
    }

    public boolean showWhenNotificationClicked() {
      return showWhenNotificationClicked;
    }
  }

  private SubscribeConfigManager() {}

  /** The strategy, or null when the online config has none or one that does not read. */
  public static SubscribeConfig getConfig() {
    String json = Config.getString("subscribe_config");
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    try {
      return new Gson().fromJson(json, SubscribeConfig.class);
    } catch (JsonParseException e) {
      return null;
    }
  }
}
