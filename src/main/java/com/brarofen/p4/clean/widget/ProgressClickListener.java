package com.brarofen.p4.clean.widget;

import android.view.View;

/** Counts taps on a stopped view for the easter egg, and flips a shown easter egg back. */
final class ProgressClickListener implements View.OnClickListener {

  private final CleanProgressView view;

  ProgressClickListener(CleanProgressView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    if (!view.stopped || view.sweeping) {
      return;
    }
    if (view.easterEggActive && view.useSecondary) {
      view.easterEggActive = false;
      view.sweeping = true;
      CleanProgressView.restartSweep(view);
    } else {
      CleanProgressView.countTap(view);
    }
  }
}
