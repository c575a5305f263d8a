package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;

/** Gives the provider app's button the download that the controller found for it. */
final class DownloadInfoProvider implements VideoPlayAppDownloadButton.DownloadInfoProvider {
  private final PlayExpLocalPlayerControllerView view;

  DownloadInfoProvider(PlayExpLocalPlayerControllerView view) {
    this.view = view;
  }

  @Override
  public DownloadInfo getDownloadInfo() {
    return view.downloadInfo;
  }
}
