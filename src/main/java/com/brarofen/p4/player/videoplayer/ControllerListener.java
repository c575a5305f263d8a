package com.brarofen.p4.player.videoplayer;

import java.util.List;

/** The player as its controls see it: whether it plays, and play or pause. */
public interface ControllerListener {

  boolean isPlaying();

  void start();

  void pause();

  /** The files that make up the video, played one after the other. */
  void setVideoPaths(List<String> paths);
}
