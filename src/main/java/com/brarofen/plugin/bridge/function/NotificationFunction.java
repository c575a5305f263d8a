/*
 * Exposes the host's default notification icon as an int.
 */
package com.brarofen.plugin.bridge.function;

public interface NotificationFunction extends BaseFunction {

  int getDefaultNotificationIcon();
}
