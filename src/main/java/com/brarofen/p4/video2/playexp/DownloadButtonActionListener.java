package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;

/** Once the provider app's button has done its action, the controls show again. */
final class DownloadButtonActionListener implements VideoPlayAppDownloadButton.ActionListener {
  private final PlayExpLocalPlayerControllerView view;

  DownloadButtonActionListener(PlayExpLocalPlayerControllerView view) {
    this.view = view;
  }

  @Override
  public void onAction(VideoPlayAppDownloadButton.Action action) {
    view.showController();
  }
}
