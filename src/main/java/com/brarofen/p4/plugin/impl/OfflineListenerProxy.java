package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.webdownload.core.WebOfflineManager;
import com.brarofen.plugin.bridge.function.MusicWebOfflineManagerFunction;

/**
 * Hands the offline manager's events on to the music plugin's listener.
 */
final class OfflineListenerProxy implements WebOfflineManager.OfflineListener {

  private final MusicWebOfflineManagerFunction.MusicOfflineListener listener;

  OfflineListenerProxy(MusicWebOfflineManagerFunctionImpl function,
      MusicWebOfflineManagerFunction.MusicOfflineListener listener) {
    this.listener = listener;
  }

  @Override
  public void onProxyStartSuccess() {
    listener.onProxyStartSuccess();
  }

  @Override
  public void onProxyStartFailed(String message) {
    listener.onProxyStartFailed(message);
  }

  @Override
  public void onError(String root, String url, String message) {
    listener.onError(root, url, message);
  }
}
