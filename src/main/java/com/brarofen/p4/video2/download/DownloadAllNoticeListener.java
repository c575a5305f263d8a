package com.brarofen.p4.video2.download;

import android.content.DialogInterface;

import com.brarofen.p4.video2.model.VideoDownloadAllModel;

/** "Download" on the download-all notice: every episode not yet downloaded downloads. */
final class DownloadAllNoticeListener implements DialogInterface.OnClickListener {
  private final VideoDownloadAction action;
  private final VideoDownloadAllModel downloadAllModel;

  DownloadAllNoticeListener(VideoDownloadAction action, VideoDownloadAllModel downloadAllModel) {
    this.action = action;
    this.downloadAllModel = downloadAllModel;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    action.startDownloadAll(downloadAllModel);
  }
}
