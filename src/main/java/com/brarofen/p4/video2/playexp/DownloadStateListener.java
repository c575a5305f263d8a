package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;

/** Each action of the provider app's button is handed on to the player screen. */
final class DownloadStateListener implements VideoPlayAppDownloadButton.ActionListener {
  private final PlayExpPlayerControllerView view;

  DownloadStateListener(PlayExpPlayerControllerView view) {
    this.view = view;
  }

  @Override
  public void onAction(VideoPlayAppDownloadButton.Action action) {
    if (view.callback != null) {
      view.callback.onAction();
    }
  }
}
