/*
 * Broadcast receiver that hides the overlay on ACTION_SHUTDOWN and shows it on
 * ACTION_USER_PRESENT, ignoring every other action. HibernationManager registers it in start() and
 * unregisters it in reset(). It reads the manager's current view each time and does nothing once
 * that view has been dismissed.
 */
package com.brarofen.accessibility.hibernation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class VisibilityReceiver extends BroadcastReceiver {
  final HibernationManager manager;

  VisibilityReceiver(HibernationManager manager) {
    this.manager = manager;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }

    if (manager.hibernatingView == null) {
      return;
    }
    if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
      manager.hibernatingView.setVisibility(View.GONE);
    } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
      manager.hibernatingView.setVisibility(View.VISIBLE);
    }
  }
}
