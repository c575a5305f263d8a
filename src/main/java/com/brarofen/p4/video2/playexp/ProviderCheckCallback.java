package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.webdownload.download.video.VideoManager;

/** The play script for the provider's page arrived: it is injected once the page is ready. */
final class ProviderCheckCallback implements VideoManager.JsCallback {
  private final PlayExpPlayerFragment fragment;

  ProviderCheckCallback(PlayExpPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onJsLoaded(String javascript) {
    if (javascript != null) {
      fragment.pendingScript = javascript;
      fragment.loadJavascript(javascript);
    }
  }
}
