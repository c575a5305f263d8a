package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;

/** A click on the provider app's button pauses the play while the app is dealt with. */
final class DownloadButtonClickListener implements VideoPlayAppDownloadButton.ClickListener {
  private final PlayExpLocalPlayerControllerView view;

  DownloadButtonClickListener(PlayExpLocalPlayerControllerView view) {
    this.view = view;
  }

  @Override
  public void onClick() {
    if (view.listener != null && view.listener.isPlaying()) {
      view.listener.pause();
    }
  }
}
