/*
 * Sequential scan task that asks CacheManager for cache-directory records and adds one
 * CacheDirItem per record, reporting status and progress for each.
 */
package com.ixvilin.scan;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class CacheDirScanTask extends ScanTask {
    public CacheDirScanTask(ScanServiceImpl host, int taskType) {
        super(host, taskType, false);
    }

    @Override
    protected void doScan() {
        List<CacheRecord> beans = new ArrayList<>();
        CacheManager.instance.insertItems(beans);
        // With no records nothing is reported here, but run() still sends progress 1 when doScan
        // returns.
        if (beans.isEmpty()) return;

        final List<String> suffixes = StorageUtils.getStoragePaths();
        int count = 0;
        for (CacheRecord record : beans) {
            ++count;
            setProgress((float) count / beans.size());
            setStatus(IxviLinApplication.getString2(R.string.scan_status_appCache,
                    record.title));
            addItem(new CacheDirItem(record, suffixes));
            // Yielding after each item gives other threads a turn during the loop.
            Thread.yield();
        }
    }
}
