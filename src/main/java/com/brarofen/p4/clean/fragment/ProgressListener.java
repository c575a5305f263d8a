package com.brarofen.p4.clean.fragment;

import com.brarofen.p4.clean.widget.CleanProgressView;

/** Puts the header in place once the progress circle has finished its sweep or grown back. */
final class ProgressListener implements CleanProgressView.CleanProgressListener {

  private final CleanHomeFragment fragment;

  ProgressListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSweepFinished() {
    if (fragment.isAdded()) {
      fragment.updateProgressText();
    }
  }

  @Override
  public void onExpanded() {
    if (fragment.isAdded()) {
      fragment.resetHeaderPosition();
    }
  }
}
