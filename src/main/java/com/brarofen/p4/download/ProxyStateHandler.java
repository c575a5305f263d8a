package com.brarofen.p4.download;

import com.brarofen.p4.receiver.ReceiverMonitor;

/**
 * When a PC's reverse proxy comes up, the downloads waiting for a network are resumed.
 */
final class ProxyStateHandler implements ReceiverMonitor.ProxyStateListener {

  private final DownloadManager manager;

  ProxyStateHandler(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onProxyStateChanged(ReceiverMonitor.ProxyState proxyState) {
    if (proxyState == ReceiverMonitor.ProxyState.ON) {
      DownloadManager.resumeWaitingDownloads(manager);
    }
  }
}
