/*
 * Builds a PackageCacheItem for each installed app except this one by handing packages to a
 * PackageSizeWorker, then polls until all are done or about ten seconds pass, reporting status and
 * progress meanwhile.
 */
package com.ixvilin.scan;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ixvilin.cache.PackageRegistry;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class PackageSizeScanTask extends ScanTask {

    public PackageSizeScanTask(ScanServiceImpl master, int taskId) {
        super(master, taskId, false);
    }

    @Override
    protected void doScan() {
        AtomicInteger progress = new AtomicInteger(0);
        LinkedList<String> packages = new LinkedList<String>();
        PackageInfo[] list = PackageRegistry.instance.getInstalledPackages();

        CountDownLatch latch = new CountDownLatch(list.length);
        PackageSizeWorker worker = new PackageSizeWorker(this, packages, latch, progress);

        for (PackageInfo info : list) {
            // The app's own package is counted down here without any work, so the latch can still
            // reach zero.
            if (TextUtils.equals(info.packageName, "com.ixvilin")) {
                latch.countDown();
                continue;
            }
            worker.offer(info);
        }

        // At most 100 waits of 100 ms each; after that, progress is set to 1 even if workers have
        // not finished.
        for (int i = 0; i < 100; ++i) {
            try {
                if (latch.await(100, TimeUnit.MILLISECONDS)) {
                    break;
                }
            } catch (InterruptedException ignore) {
            }

            synchronized (packages) {
                if (!packages.isEmpty()) {
                    setStatus(packages.getFirst());
                }
            }

            setProgress((float) progress.get() / list.length);
        }

        setProgress(1.0f);
    }
}
