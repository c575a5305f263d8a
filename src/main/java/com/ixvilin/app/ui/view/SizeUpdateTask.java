/*
 * Runs on the list view's thread after a size query: it stores the formatted size under the
 * package name, replacing the empty placeholder, then redraws so the row shows the size.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.utils.SizeFormatter;

class SizeUpdateTask implements Runnable {

    final PackageSizeObserver observer;
    final long size;

    SizeUpdateTask(PackageSizeObserver observer, long size) {
        this.observer = observer;
        this.size = size;
    }

    @Override
    public void run() {
        observer.adapter.sizeCache.put(observer.packageName, SizeFormatter.formatSize(size));
        observer.adapter.notifyDataSetChanged();
    }
}
