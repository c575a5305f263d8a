package com.brarofen.p4.video2.detail;

import android.view.View;

import com.brarofen.p4.video2.download.VideoDownloadAction;

/** A click on an episode that can be downloaded downloads it. */
final class DownloadClickListener implements View.OnClickListener {
  private final VideoEpisodeItemView view;

  DownloadClickListener(VideoEpisodeItemView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    new VideoDownloadAction(view.getContext(), view.metaModel, view.episodeModel).execute();
  }
}
