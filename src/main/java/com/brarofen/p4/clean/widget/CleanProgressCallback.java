package com.brarofen.p4.clean.widget;

/** Grows the content back, with its ring, once the progress has reached 100%. */
final class CleanProgressCallback implements SmoothProgressBar.ProgressCallback {

  private final CleanProgressView view;

  CleanProgressCallback(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onProgressUpdated() {
    if (!view.finished && view.displayedProgress >= 100) {
      view.finished = true;
      CleanProgressView.animateGrow(view);
    }
  }
}
