/*
 * Processes queued PackageInfo entries for PackageSizeScanTask, sharing the task's status list,
 * latch and counter. Each item's status text stays listed while it is handled, so the task can
 * show the oldest one in progress.
 */
package com.ixvilin.scan;

import android.content.pm.PackageInfo;

import com.ixvilin.R;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.utils.ItemQueue;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.StorageUtils;
import com.ixvilin.app.IxviLinApplication;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

class PackageSizeWorker extends ItemQueue<PackageInfo> {

    final PackageSizeScanTask task;

    private final List<String> packages;

    private final CountDownLatch latch;

    private final AtomicInteger progress;

    public PackageSizeWorker(PackageSizeScanTask task, List<String> packages, CountDownLatch latch, AtomicInteger progress) {
        super(10);
        this.task = task;
        this.packages = packages;
        this.latch = latch;
        this.progress = progress;
    }

    @Override
    protected void process(PackageInfo item) {
        String msg = IxviLinApplication.getString2(R.string.scan_status_package_cache,
                StorageUtils.getAppLabel(item, PackageRegistry.instance.getPackageManager()));

        long startTime = Logger.now();
        Logger.debug("start getPackageSizeInfo of %s", item.packageName);
        // packages is also read by the scan task's polling thread, so both sides lock on it.
        synchronized (packages) {
            packages.add(msg);
        }

        CacheRecord entry = CacheManager.instance.findItem(item.packageName);
        PackageCacheItem cacheItem = new PackageCacheItem(item, entry, PackageRegistry.instance.getPackageManager());
        task.addItem(cacheItem);
        // The latch is counted down before the counter rises, so the task may see completion and
        // stop polling before this item is counted.
        latch.countDown();

        long totalTime = Logger.now() - startTime;
        Logger.debug("finish getPackageSizeInfo of %s, cost %dms", item.packageName, totalTime);

        progress.incrementAndGet();
        synchronized (packages) {
            // remove(Object) drops the first equal string, so two apps with the same label each
            // leave their own entry.
            packages.remove(msg);
        }
    }
}
