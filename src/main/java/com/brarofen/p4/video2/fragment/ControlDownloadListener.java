package com.brarofen.p4.video2.fragment;

import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;

/** While the provider's app is dealt with, the page pauses. */
final class ControlDownloadListener implements VideoPlayAppDownloadButton.ActionListener {
  private final VideoPlayHtml5Fragment fragment;

  ControlDownloadListener(VideoPlayHtml5Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAction(VideoPlayAppDownloadButton.Action action) {
    fragment.pauseWebView();
  }
}
