package com.brarofen.p4.video2.playexp;

import android.view.View;
import android.widget.FrameLayout;

import com.brarofen.p4.player.videoplayer.ControllerListener;
import com.brarofen.p4.player.videoplayer.VideoPlayer;

/**
 * Plays the episode's downloaded files: its view is the provider's page with the player's
 * controls over it; the files play once the paths are handed to the player.
 */
final class PlayExpLocalVideoPlayer implements VideoPlayer {
  private final PlayExpLocalPlayerFragment fragment;
  private final ControllerListener controller;
  private boolean playing;

  PlayExpLocalVideoPlayer(PlayExpLocalPlayerFragment fragment, ControllerListener controller) {
    this.fragment = fragment;
    this.controller = controller;
  }

  @Override
  public View createView() {
    FrameLayout root = new FrameLayout(fragment.getActivity());
    root.addView(PlayExpLocalPlayerFragment.createWebPage(fragment, controller));
    fragment.controllerView = new PlayExpLocalPlayerControllerView(fragment.getActivity());
    root.addView(fragment.controllerView);
    return root;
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
  }

  @Override
  public boolean isPlaying() {
    return playing;
  }
}
