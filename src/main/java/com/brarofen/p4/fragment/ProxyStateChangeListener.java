package com.brarofen.p4.fragment;

import com.brarofen.p4.receiver.ReceiverMonitor;

/**
 * When the USB reverse proxy goes on or off, a fragment that has not loaded yet tries again, which
 * also updates its network tips.
 */
final class ProxyStateChangeListener implements ReceiverMonitor.ProxyStateListener
{
  private final NetworkAsyncLoadFragment fragment;

  ProxyStateChangeListener(NetworkAsyncLoadFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onProxyStateChanged(ReceiverMonitor.ProxyState proxyState)
  {
    if (!fragment.isLoaded)
    {
      fragment.requestLoad();
    }
  }
}
