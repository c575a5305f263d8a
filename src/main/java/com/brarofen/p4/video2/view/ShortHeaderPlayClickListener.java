package com.brarofen.p4.video2.view;

import android.view.View;

import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.play.VideoOnlinePlayAction;

/** The play button of a short video's header plays it online. */
final class ShortHeaderPlayClickListener implements View.OnClickListener {
  private final VideoDetailShortHeaderView header;
  private final VideoDetailModel videoDetail;

  ShortHeaderPlayClickListener(VideoDetailShortHeaderView header, VideoDetailModel videoDetail) {
    this.header = header;
    this.videoDetail = videoDetail;
  }

  @Override
  public void onClick(View view) {
    VideoEpisodeModel episode = videoDetail.getVideoMetaModel().defaultEpisode;
    if (episode == null && !videoDetail.episodeModelList.isEmpty()) {
      episode = videoDetail.episodeModelList.get(0);
    }
    if (episode != null) {
      new VideoOnlinePlayAction(header.getContext(), videoDetail.getVideoMetaModel(), episode)
          .setSource(VideoOnlinePlayAction.Source.DETAIL).execute();
    }
  }
}
