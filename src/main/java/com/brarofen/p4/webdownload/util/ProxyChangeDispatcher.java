package com.brarofen.p4.webdownload.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

/**
 * Delivers the made-up proxy change to the receiver that was being registered, on the main
 * thread.
 */
final class ProxyChangeDispatcher implements Runnable {

  private final BroadcastReceiver receiver;
  private final Application application;
  private final Intent proxyIntent;

  ProxyChangeDispatcher(BroadcastReceiver receiver, Application application, Intent proxyIntent) {
    this.receiver = receiver;
    this.application = application;
    this.proxyIntent = proxyIntent;
  }

  @Override
  public final void run() {
    receiver.onReceive(application, proxyIntent);
  }
}
