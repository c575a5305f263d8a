/*
 * Declares network status queries and change listening; listeners extend BasePluginWeakRefListener
 * and receive an Android NetworkInfo on each change.
 */
package com.brarofen.plugin.bridge.function;

import android.net.NetworkInfo;

public interface NetworkFunction extends BaseFunction {
  boolean isNetworkConnected();

  boolean isWifiConnected();

  boolean isMobileNetworkConnected();

  boolean isReverseProxyOn();

  String getNetworkTypeName();

  public static interface NetworkChangeListener extends BasePluginWeakRefListener {
    void onNetworkChange(NetworkInfo info);
  }

  void registerNetworkChangeListener(NetworkChangeListener listener);
}
