/*
 * Receives a package's storage stats from the reflective size query and posts the total to the
 * list view, where SizeUpdateTask caches it for the adapter.
 */
package com.ixvilin.app.ui.view;

import android.content.pm.PackageStats;
import android.os.Build;

class PackageSizeObserver extends android.content.pm.IPackageStatsObserver.Stub {

    final UninstallAdapter adapter;
    final String packageName;

    PackageSizeObserver(UninstallAdapter adapter, String packageName) {
        this.adapter = adapter;
        this.packageName = packageName;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        // Sums cache, code and data, then adds the external cache, data, media and obb sizes from
        // Honeycomb and the external code size from Ice Cream Sandwich, the levels that define
        // those fields.
        long dataSize = pStats.cacheSize + pStats.codeSize + pStats.dataSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dataSize += pStats.externalCacheSize + pStats.externalDataSize + pStats.externalMediaSize +
                    pStats.externalObbSize;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            dataSize += pStats.externalCodeSize;
        }
        // Posting moves the cache write and the adapter refresh onto the view's thread, because
        // this stub callback arrives on a binder thread.
        adapter.listView.post(new SizeUpdateTask(this, dataSize));
    }
}
