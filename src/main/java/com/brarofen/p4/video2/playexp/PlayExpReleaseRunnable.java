package com.brarofen.p4.video2.playexp;

/** Lets the closed screen's player go, off the main thread. */
final class PlayExpReleaseRunnable implements Runnable {
  private final PlayExpLocalPlayerFragment fragment;

  PlayExpReleaseRunnable(PlayExpLocalPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.releasePlayer();
  }
}
