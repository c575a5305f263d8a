/*
 * Turns a click on a notification into an analytics event. After the handler check, it reads the
 * notification type from the intent and picks an event name for it. It then gathers the
 * notification's extras and the intent action into a parameter map and adds data specific to the
 * type. Finally it sends the event through Analytics.
 */
package com.brarofen.p4.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.log.LogHelper2;

import java.util.HashMap;
import java.util.Map;

public class NotificationReceiver extends BroadcastReceiver
{
  private Map<String, String> eventParams = new HashMap<String, String>();

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Intents that the handler does not accept are dropped before any extra is read.
    if (!NotificationActionHandler.isHandledIntent(context, intent))
      return;
    String typeName = intent.getStringExtra("notification_type");
    if (typeName == null)
      return;
    // valueOf throws IllegalArgumentException unless the extra matches a constant name exactly, so
    // "push" fails where "PUSH" works.
    NotificationController.NotificationType notificationType = NotificationController.NotificationType.valueOf(typeName);
    String eventName;
    switch (notificationType)
    {
    case IMPORTANT_APP_UPGRADE:
      eventName = "app.upgrade.upgrade_click_important_notification";
      break;
    case PUSH:
      eventName = "content.push.click";
      break;
    // Any other type leaves eventName null, and that null is still passed to onEvent at the end.
    default:
      eventName = null;
      break;
    }
    NotificationController.NotificationType clickedType = NotificationController.NotificationType.valueOf(intent.getStringExtra("notification_type"));
    String id = intent.getStringExtra("id");
    String title = intent.getStringExtra("title");
    String standardViewType = intent.getStringExtra("standard_view_type");
    String bigViewType = intent.getStringExtra("big_view_type");
    String clickViewType = intent.getStringExtra("click_view_type");
    String clickViewElement = intent.getStringExtra("click_view_element");
    String clickViewText = intent.getStringExtra("click_view_text");
    // Absent extras are stored as null values, which HashMap allows.
    this.eventParams.put("id", id);
    this.eventParams.put("title", title);
    this.eventParams.put("standard_view_type", standardViewType);
    this.eventParams.put("big_view_type", bigViewType);
    this.eventParams.put("click_view_type", clickViewType);
    this.eventParams.put("click_view_element", clickViewElement);
    this.eventParams.put("click_view_text", clickViewText);
    // Only these four actions add an "action" entry; any other action, or none, adds nothing.
    String action = intent.getAction();
    if ("ixvilin.intent.action.UPGRADE_APP".equals(action))
      this.eventParams.put("action", "upgrade_click_custom_notification_action");
    else if ("ixvilin.intent.action.DOWNLOAD_APP".equals(action))
      this.eventParams.put("action", "download_click_notification_action");
    else if ("ixvilin.intent.action.SUBSCRIBE".equals(action))
      this.eventParams.put("action", "subscribe_click_notification_action");
    else if ("ixvilin.intent.action.NAVIGATE_TO_ACTIVITY".equals(action))
      this.eventParams.put("action", "navigate_click_notification_action");
    switch (clickedType)
    {
    case IMPORTANT_APP_UPGRADE:
    {
      String packageName = intent.getStringExtra("package_name");
      if (packageName != null)
      {
        // The swap happens only while the app is still importantly upgradable; otherwise, or when
        // package_name is missing, the generic params collected above are kept.
        LocalAppInfo localAppInfo = AppManager.getInstance().getLocalAppInfo(packageName);
        // replaces the collected params with the app-specific ones
        if (localAppInfo.isImportantUpgradable())
          this.eventParams = LogHelper2.buildParams(localAppInfo, true);
      }
      break;
    }
    case PUSH:
    {
      // Push clicks also record accept and channel next to the generic params.
      String accept = intent.getStringExtra("accept");
      String channel = intent.getStringExtra("channel");
      this.eventParams.put("accept", accept);
      this.eventParams.put("channel", channel);
      break;
    }
    default:
      break;
    }
    // Sends the event with whichever map eventParams now holds: either the one collected above or
    // the app-specific replacement.
    Analytics.getInstance().onEvent(eventName, this.eventParams);
  }
}
