package com.brarofen.wan.launcher.views;

/**
 * Slides the bound recall card in once its short delay has passed.
 */
final class RecallDelayedRunnable implements Runnable {

  private final LauncherRecallView view;

  RecallDelayedRunnable(LauncherRecallView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.showCard();
  }
}
