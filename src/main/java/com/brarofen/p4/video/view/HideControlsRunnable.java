package com.brarofen.p4.video.view;

/** Hides the web player's controls a while after they were shown. */
final class HideControlsRunnable implements Runnable {
  private final VideoPlayHtml5ControlView view;

  HideControlsRunnable(VideoPlayHtml5ControlView view) {
    this.view = view;
  }

  @Override
  public void run() {
    if (view.isControlsVisible()) {
      view.setControlsVisible(false);
    }
  }
}
