/*
 * Gives plugins the host app's status-bar icon resource id for use in notifications.
 */
package com.brarofen.p4.plugin.impl;

import com.ixvilin.R;
import com.brarofen.plugin.bridge.function.NotificationFunction;

public class NotificationFunctionImpl implements NotificationFunction {

  @Override
  public int getDefaultNotificationIcon() {
    return R.drawable.stat_icon;
  }

}
