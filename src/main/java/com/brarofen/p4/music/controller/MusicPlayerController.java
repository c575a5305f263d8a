package com.brarofen.p4.music.controller;

import android.media.MediaPlayer;

/**
 * The music player of the walkman process: one MediaPlayer, created by start().
 */
public final class MusicPlayerController {

  private static MusicPlayerController instance;

  private MediaPlayer player;

  private MusicPlayerController() {
  }

  public static synchronized MusicPlayerController getInstance() {
    if (instance == null) {
      instance = new MusicPlayerController();
    }
    return instance;
  }

  public final synchronized void start() {
    if (player == null) {
      player = new MediaPlayer();
    }
  }

  public final synchronized boolean isStarted() {
    return player != null;
  }

  public final synchronized void stop() {
    if (player != null) {
      player.release();
      player = null;
    }
  }
}
