/*
 * Sequential scan task that gathers cache rules for the installed packages, then builds an
 * AppCacheItem for each usable rule and sizes them through a CacheItemQueue.
 */
package com.ixvilin.scan;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixvilin.cache.CacheManager;
import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.StorageUtils;

import java.util.List;

public class AppCacheScanTask extends ScanTask {
    public AppCacheScanTask(ScanServiceImpl host, int taskType) {
        super(host, taskType, false);
    }

    @Override
    protected void doScan() {
        Logger.log("AppCacheScanTask-start");
        // CacheManager.saveGroups gathers each package's rules into this one shared SparseArray.
        SparseArray<CacheRecord> beans = new SparseArray<>();
        for(PackageInfo packageInfo : PackageRegistry.instance.getInstalledPackages()) {
            if(!TextUtils.equals(packageInfo.packageName, "com.ixvilin")) {
                CacheManager.instance.saveGroups(packageInfo.packageName, beans);
            }
        }
        Logger.log("AppCacheScanTask-got beans");

        CacheItemQueue queue = new CacheItemQueue(this);
        final List<String> suffixes = StorageUtils.getStoragePaths();
        int count = 0;
        int total = beans.size();
        for(int i = 0; i < total; ++i) {
            CacheRecord record = beans.valueAt(i);
            setProgress((float) (++count) / total);
            setStatus(record.title);
            // pathType 1 gives a shallow rule. pathType 4 gives a deep rule only when subPath is
            // set, because AppCacheItem compiles it. Other records produce no item.
            if(record.pathType == 1) {
                queue.add(new AppCacheItem(record, false,
                        record.getDescription(), suffixes));
            } else if(record.pathType == 4 && record.subPath != null) {
                queue.add(new AppCacheItem(record, true,
                        record.getDescription(), suffixes));
            }
        }
        Logger.log("AppCacheScanTask-wait for group");
        // doScan returns, and run() marks the task finished, only after this call returns.
        queue.awaitAll();
        Logger.log("AppCacheScanTask-finish");
    }
}
