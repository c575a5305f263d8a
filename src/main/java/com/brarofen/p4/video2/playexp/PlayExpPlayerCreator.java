package com.brarofen.p4.video2.playexp;

import android.view.View;

import com.brarofen.p4.player.videoplayer.ControllerListener;
import com.brarofen.p4.player.videoplayer.VideoPlayer;

/** Plays through the provider's wap page: the page is the player's view, its script plays. */
final class PlayExpPlayerCreator implements VideoPlayer {
  private final PlayExpPlayerFragment fragment;
  private final ControllerListener controller;
  private boolean playing;

  PlayExpPlayerCreator(PlayExpPlayerFragment fragment, ControllerListener controller) {
    this.fragment = fragment;
    this.controller = controller;
  }

  @Override
  public View createView() {
    return fragment.createWebPage(controller);
  }

  @Override
  public void start() {
    playing = true;
  }

  @Override
  public void pause() {
    playing = false;
  }

  @Override
  public void stop() {
    playing = false;
    if (fragment.webView != null) {
      fragment.webView.stopLoading();
    }
  }

  @Override
  public boolean isPlaying() {
    return playing;
  }
}
