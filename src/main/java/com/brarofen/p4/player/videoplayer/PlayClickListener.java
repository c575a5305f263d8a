package com.brarofen.p4.player.videoplayer;

import android.view.View;

/** The play button pauses a playing video and plays a paused one, and shows the other button. */
final class PlayClickListener implements View.OnClickListener {
  private final SimplePlayerControllerView view;
  private final ControllerListener listener;

  PlayClickListener(SimplePlayerControllerView view, ControllerListener listener) {
    this.view = view;
    this.listener = listener;
  }

  @Override
  public void onClick(View clicked) {
    if (listener.isPlaying()) {
      listener.pause();
      view.showPlayButton();
    } else {
      listener.start();
      view.showPauseButton();
    }
  }
}
