package com.brarofen.p4.video2.download;

import android.content.DialogInterface;

import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.model.VideoDownloadModel;

/** "Download" on the mobile network notice: the episode downloads. */
final class EpisodeDownloadConfirmListener implements DialogInterface.OnClickListener {
  private final VideoDownloadAction action;
  private final VideoDownloadModel downloadModel;
  private final LocalVideoAlbumModel albumModel;

  EpisodeDownloadConfirmListener(VideoDownloadAction action, VideoDownloadModel downloadModel,
      LocalVideoAlbumModel albumModel) {
    this.action = action;
    this.downloadModel = downloadModel;
    this.albumModel = albumModel;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    action.startDownload(action.episodeModel, downloadModel, albumModel);
  }
}
