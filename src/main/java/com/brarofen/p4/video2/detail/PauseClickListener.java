package com.brarofen.p4.video2.detail;

import android.view.View;

import com.brarofen.p4.download.DownloadManager;

/** A click on a downloading episode pauses its download. */
final class PauseClickListener implements View.OnClickListener {
  private final VideoEpisodeItemView view;

  PauseClickListener(VideoEpisodeItemView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    DownloadManager.getInstance().pause(view.downloadInfo);
  }
}
