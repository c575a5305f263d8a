package com.brarofen.p4.video2.detail;

import android.view.View;

import com.brarofen.p4.video2.play.VideoOnlinePlayAction;

/** A click on an episode plays it online. */
final class PlayClickListener implements View.OnClickListener {
  private final VideoEpisodeItemView view;

  PlayClickListener(VideoEpisodeItemView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    new VideoOnlinePlayAction(view.getContext(), view.metaModel, view.episodeModel)
        .setSource(VideoOnlinePlayAction.Source.DETAIL).execute();
  }
}
