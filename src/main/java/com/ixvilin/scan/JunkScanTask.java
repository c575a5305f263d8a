/*
 * Finds cache paths whose owning app is not installed. Installed package names are gathered first,
 * then each cache record is checked against them by exact name or by a package-name pattern;
 * records left unowned and present on some storage root are kept, one per path, and finally
 * wrapped as CacheEntryItems.
 */
package com.ixvilin.scan;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class JunkScanTask extends ScanTask {

    public JunkScanTask(ScanServiceImpl master, int taskId) {
        super(master, taskId, false);
    }

    @Override
    protected void doScan() {
        HashSet<String> checkedPaths = new HashSet<String>();
        HashMap<String, CacheRecord> scanItems = new HashMap<String, CacheRecord>();
        HashSet<String> packageNames = new HashSet<String>();

        PackageInfo[] packages = PackageRegistry.instance.getInstalledPackages();
        for (PackageInfo app : packages) {
            packageNames.add(app.packageName);
        }
        setProgress(0.3f);

        List<CacheRecord> items = new ArrayList<CacheRecord>();
        CacheManager.instance.deleteItems(items);

        int progress = 0;
        List<String> storagePaths = StorageUtils.getStoragePaths();
        for (CacheRecord item : items) {
            ++progress;
            setStatus(IxviLinApplication.getString2(R.string.scan_status_junk, item.getPackageName()));
            // The loop spans 0.3 to 0.9; the 4th of 10 records, for example, gives 0.3 + 4 * 0.6 /
            // 10 = 0.54.
            setProgress(0.3f + progress * 0.6f / items.size());

            final String path = item.getPath();
            if (checkedPaths.contains(path)) {
                continue;
            }

            final String pkg = item.getPackageName();
            boolean removePath = false;
            if (packageNames.contains(pkg)) {
                removePath = true;
            } else if (!TextUtils.isEmpty(item.regPkgName)) {
                // matches() needs the whole package name to fit the pattern, not just part of it.
                Pattern p = Pattern.compile(item.regPkgName);
                for (String name : packageNames) {
                    if (p.matcher(name).matches()) {
                        removePath = true;
                        break;
                    }
                }
            }

            // An owned path is marked checked and any record kept for it earlier is dropped, so an
            // installed owner wins over other records for the same path.
            if (removePath) {
                checkedPaths.add(path);
                scanItems.remove(path);
            } else {
                List<String> filePaths = FileUtils.newSuffixList(path, storagePaths);
                for (String filePath : filePaths) {
                    // One storage root with a non-negative size is enough to keep the record; a
                    // later record with the same path replaces it in the map.
                    if (FileUtils.getPathSize(filePath) >= 0) {
                        scanItems.put(path, item);
                        break;
                    }
                }
            }
        }

        progress = 0;
        for (Map.Entry<String, CacheRecord> entry : scanItems.entrySet()) {
            ++progress;
            setProgress(0.90000004f + 0.1f * progress / scanItems.size());
            addItem(new CacheEntryItem(entry.getKey(), entry.getValue(), storagePaths));
            Thread.yield();
        }
    }
}
