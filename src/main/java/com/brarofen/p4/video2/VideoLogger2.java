package com.brarofen.p4.video2;

import com.brarofen.log.LogReporterFactory;
import com.brarofen.p4.video2.model.VideoLogModel;

/** Logs what the user consumes of the videos: each online play and each download. */
public final class VideoLogger2 {

  private VideoLogger2() {
  }

  public static void logConsumption(VideoLogModel logModel) {
    LogReporterFactory.getLogReporter().onEvent("video", "consumption",
        logModel.buildConsumptionV2().build().toString());
  }

  public static void logDownload(VideoLogModel logModel) {
    LogReporterFactory.getLogReporter().onEvent("video", "download",
        logModel.buildConsumptionV2().build().toString());
  }
}
