package com.brarofen.p4.fragment;

import com.brarofen.p4.receiver.ReceiverMonitor;

/**
 * Registered with ReceiverMonitor for the network changes of a fragment that loads only when the
 * network allows it.
 */
final class NetworkChangeListener implements ReceiverMonitor.PackageListener
{
  final NetworkAsyncLoadFragment fragment;

  NetworkChangeListener(NetworkAsyncLoadFragment fragment)
  {
    this.fragment = fragment;
  }
}
