/*
 * Parallel scan task that turns each APK path from the cache manager into an ApkItem, reporting
 * status and progress for every file.
 */
package com.ixvilin.scan;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

class ApkScanTask extends ScanTask {
    public ApkScanTask(ScanServiceImpl host, int taskType) {
        super(host, taskType, true);
    }

    @Override
    protected void doScan() {
        List<String> files = new ArrayList<>();
        // The empty list is passed to CacheManager.saveList under the "apk" key, and the loop
        // below scans whatever paths it holds afterwards.
        CacheManager.instance.saveList("apk", files);

        PackageManager manager = IxviLinApplication.getInstance().getPackageManager();
        int count = 0;
        for(String path : files) {
            ++count;
            setStatus(IxviLinApplication.getString2(R.string.scan_status_apkFiles,
                    FileUtils.getFileName(path)));
            setProgress((float)count / files.size());
            PackageInfo info = manager.getPackageArchiveInfo(path, 0);
            if(info == null) continue;
            // Pointing sourceDir and publicSourceDir at the archive lets later label and icon
            // loading read resources from the uninstalled file.
            info.applicationInfo.sourceDir = path;
            info.applicationInfo.publicSourceDir = path;
            PackageInfo installedInfo = null;
            try {
                installedInfo = manager.getPackageInfo(info.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
            addItem(new ApkItem(path, info, installedInfo, manager));
        }
    }
}
