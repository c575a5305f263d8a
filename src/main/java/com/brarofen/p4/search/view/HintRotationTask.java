package com.brarofen.p4.search.view;

/**
 * Shows the next of the rotating hints (on the main thread).
 */
final class HintRotationTask implements Runnable {

  private final ActionBarSearchView view;
  private final String[] hints;
  private final boolean showHintWhenEmpty;

  HintRotationTask(ActionBarSearchView view, String[] hints, boolean showHintWhenEmpty) {
    this.view = view;
    this.hints = hints;
    this.showHintWhenEmpty = showHintWhenEmpty;
  }

  @Override
  public void run() {
    view.setHint(hints[view.rotationIndex % hints.length], showHintWhenEmpty);
    view.rotationIndex = (view.rotationIndex + 1) % hints.length;
  }
}
