package com.brarofen.download.rpc;

/**
 * Sends one download quality report on the feedback thread.
 */
final class FeedbackTask implements Runnable {

  private final DownloadQualityFeedbackController controller;
  private final DownloadQualityFeedbackController.QualityInfo qualityInfo;

  FeedbackTask(DownloadQualityFeedbackController controller,
      DownloadQualityFeedbackController.QualityInfo qualityInfo) {
    this.controller = controller;
    this.qualityInfo = qualityInfo;
  }

  @Override
  public void run() {
    DownloadQualityFeedbackController.sendQualityInfo(controller, qualityInfo);
  }
}
