/*
 * Applies package install and removal broadcasts to a PackageRegistryImpl's entry list, holding
 * the registry's write lock while it changes the list.
 */
package com.ixvilin.cache;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ListIterator;

class PackageUpdateReceiver extends com.ixvilin.utils.PackageChangeReceiver {

    /** The outer object. */
    final PackageRegistryImpl registry;

    PackageUpdateReceiver(PackageRegistryImpl registry) {
        this.registry = registry;
    }

    @Override
    protected void onPackageEvent(String action, String pkgName) {
        registry.lock.writeLock().lock();
        try {
            // Actions other than added or removed leave type at -1 and change nothing.
            int type = -1;
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    type = 0;
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    type = 1;
                    break;
            }
            switch (type) {
                case 0:
                    // If the package can no longer be found, the NameNotFoundException is caught
                    // below and the list stays unchanged.
                    PackageInfo pkgInfo =
                            registry.packageManager.getPackageInfo(pkgName, 0);
                    PackageEntry entry = new PackageEntry(registry, pkgName,
                            pkgInfo.applicationInfo.loadLabel(registry.packageManager),
                            pkgInfo);
                    registry.entries.add(entry);
                    break;
                case 1:
                    // Only the first entry with the matching name is removed.
                    for (ListIterator<PackageEntry> iter =
                            registry.entries.listIterator(); iter.hasNext();) {
                        entry = iter.next();
                        if (TextUtils.equals(pkgName, entry.packageName)) {
                            iter.remove();
                            break;
                        }
                    }
                    break;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // nothing to do
        } finally {
            // The lock is released in finally, so a failed lookup never leaves the registry
            // locked.
            registry.lock.writeLock().unlock();
        }
    }

}
