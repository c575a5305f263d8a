package com.brarofen.xibaibai.notification;

import android.app.PendingIntent;
import android.content.Intent;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.xibaibai.controller.AppWashController;

/**
 * The intents of the wash notifications.
 */
public final class WashNotificationHelper {

  public static final String ACTION_WASH_NOTIFICATION_DELETED =
      "ixvilin.intent.action.WASH_NOTIFICATION_DELETED";

  private WashNotificationHelper() {}

  /** Broadcast when the user dismisses a wash notification, with the wash's entry type. */
  public static PendingIntent createDeleteIntent(AppWashController.WashEntryType entryType) {
    Intent intent = new Intent(ACTION_WASH_NOTIFICATION_DELETED);
    intent.setPackage(GlobalConfig.getAppContext().getPackageName());
    intent.putExtra("ixvilin.intent.extra.WASH_ENTRY_TYPE", entryType);
    return PendingIntent.getBroadcast(GlobalConfig.getAppContext(), 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }
}
