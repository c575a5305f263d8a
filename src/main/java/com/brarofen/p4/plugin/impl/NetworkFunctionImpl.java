/*
 * Answers network-state queries for plugins by passing the stored context to NetworkUtil. It also
 * registers plugin listeners for network changes with the host's ReceiverMonitor singleton.
 */
package com.brarofen.p4.plugin.impl;

import android.content.Context;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.receiver.ReceiverMonitor;
import com.brarofen.plugin.bridge.function.NetworkFunction;

public class NetworkFunctionImpl implements NetworkFunction {

  private final Context context;

  public NetworkFunctionImpl(Context context) {
    this.context = context;
  }

  @Override
  public void registerNetworkChangeListener(NetworkChangeListener listener) {
    // The listener is wrapped in an adapter that the monitor accepts. setRef hands the listener
    // its adapter before the adapter is registered.
    NetworkChangeAdapter adapter = new NetworkChangeAdapter(this, listener);
    listener.setRef(adapter);
    ReceiverMonitor.getInstance().addProxyStateListener(adapter);
  }

  @Override
  public String getNetworkTypeName() {
    return NetworkUtil.getNetworkTypeName(context);
  }

  @Override
  public boolean isMobileNetworkConnected() {
    return NetworkUtil.isMobileNetworkConnected(context);
  }

  @Override
  public boolean isNetworkConnected() {
    return NetworkUtil.isNetworkConnected(context);
  }

  @Override
  public boolean isReverseProxyOn() {
    // Unlike the other queries, this one needs no context.
    return NetworkUtil.isReverseProxyOn();
  }

  @Override
  public boolean isWifiConnected() {
    return NetworkUtil.isWifiConnected(context);
  }

}
