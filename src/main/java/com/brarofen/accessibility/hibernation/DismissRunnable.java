/*
 * Dismisses the manager's overlay view and drops the reference, so the next start() creates a
 * fresh view. scheduleNext posts it after 0 or 250 ms.
 */
package com.brarofen.accessibility.hibernation;

class DismissRunnable implements Runnable {
  final HibernationManager manager;

  DismissRunnable(HibernationManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    if (manager.hibernatingView != null) {
      manager.hibernatingView.dismiss(manager.context);
    }
    manager.hibernatingView = null;
  }
}
