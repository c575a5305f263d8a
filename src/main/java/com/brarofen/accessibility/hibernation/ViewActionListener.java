/*
 * Handles the overlay's buttons. Hide only dismisses the view after 250 ms, leaving the run's
 * state as it is; stop resets the whole run and then dismisses. Each button is disabled first, so
 * repeated taps cannot schedule the action twice.
 */
package com.brarofen.accessibility.hibernation;

import android.view.View;

import com.brarofen.accessibility.hibernation.view.HibernatingViewListener;

class ViewActionListener implements HibernatingViewListener {
  final HibernationManager manager;

  ViewActionListener(HibernationManager manager) {
    this.manager = manager;
  }

  @Override
  public void onHideClick(View v) {
    v.setEnabled(false);
    manager.scheduleNext(false);
  }

  @Override
  public void onStopClick(View v) {
    v.setEnabled(false);
    manager.stop();
  }
}
