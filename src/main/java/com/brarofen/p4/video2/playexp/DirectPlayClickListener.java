package com.brarofen.p4.video2.playexp;

import android.view.View;

import com.brarofen.p4.player.videoplayer.ControllerListener;

/** "Play now" in the page's tips plays the files on the device at once. */
final class DirectPlayClickListener implements View.OnClickListener {
  private final PlayExpLocalPlayerFragment fragment;
  private final ControllerListener player;

  DirectPlayClickListener(PlayExpLocalPlayerFragment fragment, ControllerListener player) {
    this.fragment = fragment;
    this.player = player;
  }

  @Override
  public void onClick(View view) {
    PlayExpLocalPlayerFragment.onPlayerReady(fragment, player);
  }
}
