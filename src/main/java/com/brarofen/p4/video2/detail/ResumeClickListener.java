package com.brarofen.p4.video2.detail;

import android.view.View;

import com.brarofen.p4.download.DownloadManager;

/** A click on a paused episode goes on with its download. */
final class ResumeClickListener implements View.OnClickListener {
  private final VideoEpisodeItemView view;

  ResumeClickListener(VideoEpisodeItemView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    DownloadManager.getInstance().resume(view.downloadInfo);
  }
}
