package com.brarofen.p4.video2.simba.fragment;

import android.view.View;

/** Retry of the error tips: loads the home channel again. */
final class VideoExploreRetryListener implements View.OnClickListener {
  private final VideoExploreTabHostFragment fragment;

  VideoExploreRetryListener(VideoExploreTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.loadChannel();
  }
}
