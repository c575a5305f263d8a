package com.brarofen.p4.video2.detail;

import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.model.VideoDefaultSourceModel;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;

/** What the operation bar of the video detail screen shows: the video, its episode to play and its state. */
public final class OperationBarData {
  public final VideoDetailModel detailModel;
  public final VideoEpisodeModel defaultEpisode;
  public final VideoPlayRecordModel playRecordModel;
  public final VideoDefaultSourceModel defaultSourceModel;
  public final LocalVideoAlbumModel localAlbumModel;

  public OperationBarData(VideoDetailModel detailModel, VideoEpisodeModel defaultEpisode,
      VideoPlayRecordModel playRecordModel, VideoDefaultSourceModel defaultSourceModel,
      LocalVideoAlbumModel localAlbumModel) {
    this.detailModel = detailModel;
    this.defaultEpisode = defaultEpisode;
    this.playRecordModel = playRecordModel;
    this.defaultSourceModel = defaultSourceModel;
    this.localAlbumModel = localAlbumModel;
  }
}
