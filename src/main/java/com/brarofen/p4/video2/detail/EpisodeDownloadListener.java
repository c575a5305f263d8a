package com.brarofen.p4.video2.detail;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;

/** An episode's download changed: its item shows the new state. */
final class EpisodeDownloadListener implements DownloadListener {
  private final VideoEpisodeContainer container;

  EpisodeDownloadListener(VideoEpisodeContainer container) {
    this.container = container;
  }

  @Override
  public void onStatus(DownloadInfo downloadInfo) {
    for (VideoEpisodeItemView view : container.episodeViews.values()) {
      if (view.downloadInfo != null && view.downloadInfo.getId() == downloadInfo.getId()) {
        view.setDownloadInfo(downloadInfo).refresh();
      }
    }
  }

  @Override
  public void onProgress(DownloadInfo downloadInfo) {
  }
}
