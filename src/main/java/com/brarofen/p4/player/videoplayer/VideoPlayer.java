package com.brarofen.p4.player.videoplayer;

import android.view.View;

/** One way of playing a video inside a player screen: it makes the view that shows the video. */
public interface VideoPlayer {

  View createView();

  void start();

  void pause();

  void stop();

  boolean isPlaying();
}
