package com.brarofen.p4.notification;

import android.content.Context;
import android.content.Intent;

/**
 * Which broadcasts are clicks on the store's notifications: the four actions their buttons and
 * bodies send, with a notification type.
 */
public final class NotificationActionHandler {

  static final String[] ACTIONS = {
      "ixvilin.intent.action.UPGRADE_APP", "ixvilin.intent.action.DOWNLOAD_APP",
      "ixvilin.intent.action.SUBSCRIBE", "ixvilin.intent.action.NAVIGATE_TO_ACTIVITY"};

  private NotificationActionHandler() {
  }

  public static boolean isHandledIntent(Context context, Intent intent) {
    if (intent == null || intent.getAction() == null
        || !intent.hasExtra("notification_type")) {
      return false;
    }
    for (String action : ACTIONS) {
      if (action.equals(intent.getAction())) {
        return true;
      }
    }
    return false;
  }
}
