package com.brarofen.p4.download;

import java.util.Comparator;

/**
 * Orders a video's episodes in a notification newest first (highest episode number first).
 */
final class EpisodeComparator implements Comparator<VideoDownloadNotificationManager.EpisodeEntry> {

  private final VideoDownloadNotificationManager.VideoNotificationState state;

  EpisodeComparator(VideoDownloadNotificationManager.VideoNotificationState state) {
    this.state = state;
  }

  @Override
  public final int compare(VideoDownloadNotificationManager.EpisodeEntry left,
      VideoDownloadNotificationManager.EpisodeEntry right) {
    return Integer.compare(right.episodeNumber, left.episodeNumber);
  }
}
