package com.brarofen.p4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.p4.activity.MyThingsActivity;

/**
 * Builds the intents of the store's own screens that notifications and services open.
 */
public final class NavigationHelper {

  public static final String ACTION_MY_THINGS_NAVIGATE = "ixvilin.intent.action.MY_THINGS_NAVIGATE";

  private NavigationHelper() {
  }

  /**
   * My things, on the given tab: action MY_THINGS_NAVIGATE, the tab's name as the data's last
   * path segment (MyThingsActivity looks it up by name).
   */
  public static Intent buildMyThingIntent(Context context, MyThingItem item) {
    Intent intent = new Intent(context, MyThingsActivity.class);
    intent.setAction(ACTION_MY_THINGS_NAVIGATE);
    intent.setData(Uri.parse("wdj://manage/" + item.name()));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }
}
