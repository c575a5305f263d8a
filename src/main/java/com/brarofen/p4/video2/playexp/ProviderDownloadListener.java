package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;

/**
 * Once the provider app's button has done its action the play goes on, if the button's click
 * paused it.
 */
final class ProviderDownloadListener implements VideoPlayAppDownloadButton.ActionListener {
  private final PlayExpPlayerControllerView view;

  ProviderDownloadListener(PlayExpPlayerControllerView view) {
    this.view = view;
  }

  @Override
  public void onAction(VideoPlayAppDownloadButton.Action action) {
    if (view.controlsShown) {
      PlayExpPlayerControllerView.resumePlayback(view);
    }
    if (view.callback != null) {
      view.callback.onAction();
    }
  }
}
