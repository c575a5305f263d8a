package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.webdownload.download.video.VideoManager;

/** Keeps the fetched play-exp script and runs it in the page if the page is already there. */
final class PlayExpJsCallback implements VideoManager.JsCallback {
  private final PlayExpLocalPlayerFragment fragment;

  PlayExpJsCallback(PlayExpLocalPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onJsLoaded(String javascript) {
    fragment.jsScript = javascript;
    PlayExpLocalPlayerFragment.loadJavascript(fragment, javascript);
  }
}
