package com.brarofen.p4.music.fragment;

import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

/** The player changed: the play button shows its state. */
final class InstPlayPlayerListener implements MusicPlayerManager.PlayerListener {
  private final MusicInstPlayFragment fragment;

  InstPlayPlayerListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPlayerChanged(WalkmanFunction.State state, MusicPlayerManager.PlayTarget playTarget) {
    MusicInstPlayFragment.refreshPlayState(fragment);
  }
}
