package com.brarofen.p4.video2.detail;

import android.view.View;

import com.brarofen.p4.video2.play.LocalVideoPlayAction;

/** A click on a downloaded episode plays its file. */
final class LocalPlayClickListener implements View.OnClickListener {
  private final VideoEpisodeItemView view;

  LocalPlayClickListener(VideoEpisodeItemView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    new LocalVideoPlayAction(view.getContext(), view.metaModel.videoId, view.episodeModel.episodeId)
        .execute();
  }
}
