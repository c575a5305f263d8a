/*
 * Parallel scan task that asks the cache manager for files using a size threshold and adds a
 * LargeFileItem for each one, except APK files and files under two excluded storage-relative
 * folders.
 */
package com.ixvilin.scan;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

class LargeFileScanTask extends ScanTask {
    public LargeFileScanTask(ScanServiceImpl host, int taskType) {
        super(host, taskType, true);
    }

    @Override
    protected void doScan() {
        List<String> files = new ArrayList<>();
        // 20 << 20 is 20,971,520 bytes, which is 20 MiB.
        CacheManager.instance.saveSizes(20 << 20, files);

        int count = 0;
        final List<String> suffixes = StorageUtils.getStoragePaths();
        for(String path : files) {
            ++count;
            setProgress((float) count / files.size());
            String fileName = FileUtils.getFileName(path);
            setStatus(IxviLinApplication.getString2(R.string.scan_status_largeFiles, fileName));
            // The folder prefixes are checked on the path with its storage root removed, so the
            // same folders are skipped on every root. The .apk test uses the full path,
            // case-insensitively.
            String rel = FileUtils.removePrefix(path, suffixes);
            if(rel.startsWith("/examplestore/ebook") || rel.startsWith("/examplestore/video")
                    || path.toLowerCase().endsWith(".apk")) continue;
            LargeFileItem item = new LargeFileItem(path, fileName);
            addItem(item);
        }
    }
}
