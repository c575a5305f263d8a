/*
 * Persists user list changes for a started run. Selected packages that are in the run move from
 * the whitelist to the blacklist. Candidates left out of the run move from the blacklist to the
 * whitelist. Both sets are then saved. For example, selected b in the run becomes blacklisted, and
 * candidate d not in the run becomes whitelisted, so the next refreshPackages drops b from
 * selected and selects d.
 */
package com.brarofen.accessibility.hibernation;

import com.brarofen.accessibility.util.AccessibilityStateHelper;

class SyncListsRunnable implements Runnable {
  final HibernationManager manager;

  SyncListsRunnable(HibernationManager manager) {
    this.manager = manager;
  }

  public void run() {
    for (String packageString : manager.pendingPackages) {
      if (manager.selectedPackages.contains(packageString)) {
        manager.userWhitelist.remove(packageString);
        manager.userBlacklist.add(packageString);
      }
    }

    for (String packageString : manager.candidatePackages) {
      if (!manager.pendingPackages.contains(packageString)) {
        manager.userWhitelist.add(packageString);
        manager.userBlacklist.remove(packageString);
      }
    }
    AccessibilityStateHelper.saveUserWhitelist(manager.userWhitelist);
    AccessibilityStateHelper.saveUserBlacklist(manager.userBlacklist);
  }
}
