package com.brarofen.p4.video.util;

import com.brarofen.log.LogReporterFactory;
import com.brarofen.p4.video2.model.VideoLogModel;

/** Counts the plays and downloads of videos, by provider, for the store's statistics. */
public final class VideoDownloadStats {

  private VideoDownloadStats() {
  }

  public static void record(VideoLogModel logModel) {
    report("play", logModel);
  }

  public static void logDownload(VideoLogModel logModel) {
    report("download", logModel);
  }

  public static void logDownloadAll(VideoLogModel logModel) {
    report("download_all", logModel);
  }

  private static void report(String action, VideoLogModel logModel) {
    LogReporterFactory.getLogReporter().onEvent("video_stats", action,
        logModel.buildVideoPackage().toString());
  }
}
