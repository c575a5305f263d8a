package com.brarofen.p4.player.videoplayer;

/** The player as its controls see it: whether it plays, and play or pause. */
public interface ControllerListener {

  boolean isPlaying();

  void start();

  void pause();
}
