/*
 * Timeout path, run when no restart broadcast arrives within 3000 ms of opening a details page. It
 * records the package at index - 1 in hibernatedPackages, marks it failed on the view, then opens
 * the next package or resets after the last.
 */
package com.brarofen.accessibility.hibernation;

class NextPackageRunnable implements Runnable {
  final HibernationManager manager;

  NextPackageRunnable(HibernationManager manager) {
    this.manager = manager;
  }

  public void run() {
    String currentPackage = manager.pendingPackages.get(manager.index - 1);
    manager.hibernatedPackages.add(currentPackage);
    // When the overlay has already been dismissed, the run stops here without opening another
    // package or resetting.
    if (manager.hibernatingView != null) {
      manager.hibernatingView.setPackageResult(currentPackage, false);
    } else {
      return;
    }
    if (manager.index < manager.pendingPackages.size()) {
      manager.openAppDetails(manager.pendingPackages.get(manager.index++));
    } else {
      manager.reset();
    }
  }
}
