package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.webdownload.core.DownloadCore;

/** The local player's listener of the web downloads of its episode. */
final class EpisodeDownloadListener implements DownloadCore.DownloadListener2 {
  private final PlayExpLocalPlayerFragment fragment;

  EpisodeDownloadListener(PlayExpLocalPlayerFragment fragment) {
    this.fragment = fragment;
  }
}
