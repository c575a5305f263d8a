package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;

/** A click on the provider app's button pauses the play while the app is dealt with. */
final class DownloadClickListener implements VideoPlayAppDownloadButton.ClickListener {
  private final PlayExpPlayerControllerView view;

  DownloadClickListener(PlayExpPlayerControllerView view) {
    this.view = view;
  }

  @Override
  public void onClick() {
    PlayExpPlayerControllerView.suspendPlayback(view);
  }
}
