package com.brarofen.p4.video2.detail;

import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.record.PlayRecordManager;

/** A play of this video was recorded: the played episode is marked instead of the earlier one. */
final class PlayRecordListener implements PlayRecordManager.VideoEpisodeListener {
  private final VideoEpisodeContainer container;

  PlayRecordListener(VideoEpisodeContainer container) {
    this.container = container;
  }

  @Override
  public void onPlayRecordChanged(VideoPlayRecordModel record) {
    if (container.videoMeta != null && record.metaModel != null
        && record.metaModel.videoId == container.videoMeta.videoId) {
      container.updatePlayRecord(record);
    }
  }
}
