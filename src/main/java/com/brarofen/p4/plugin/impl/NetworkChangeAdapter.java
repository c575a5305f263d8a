package com.brarofen.p4.plugin.impl;

import android.content.Context;
import android.net.ConnectivityManager;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.receiver.ReceiverMonitor;
import com.brarofen.plugin.bridge.function.NetworkFunction;

/**
 * Tells a plugin's network listener when the PC's reverse proxy comes or goes.
 */
final class NetworkChangeAdapter implements ReceiverMonitor.ProxyStateListener {

  private final NetworkFunctionImpl function;
  private final NetworkFunction.NetworkChangeListener listener;

  NetworkChangeAdapter(NetworkFunctionImpl function, NetworkFunction.NetworkChangeListener listener) {
    this.function = function;
    this.listener = listener;
  }

  @Override
  public final void onProxyStateChanged(ReceiverMonitor.ProxyState proxyState) {
    ConnectivityManager manager = (ConnectivityManager) PhoenixApplication.getAppContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    listener.onNetworkChange(manager == null ? null : manager.getActiveNetworkInfo());
  }
}
