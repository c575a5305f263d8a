package com.brarofen.p4.video2.download;

import com.brarofen.p4.video2.view.VideoLoadingDialog;

/** The download sources arrived: the loading dialog goes. */
final class EpisodeFetchCallback implements VideoDownloadAction.FetchCallback {
  private final VideoDownloadAction action;
  private final VideoLoadingDialog loadingDialog;

  EpisodeFetchCallback(VideoDownloadAction action, VideoLoadingDialog loadingDialog) {
    this.action = action;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public void onFetched() {
    if (loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }
}
