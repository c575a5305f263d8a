/*
 * Represents one installed app's external cache directory as a list item. The constructor fills
 * display text and sums the directory's size across storage roots, and onComplete deletes the same
 * directory under the storage roots current when it runs.
 */
package com.ixvilin.scan;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.StorageUtils;

import java.util.List;

class PackageCacheItem extends BaseItem {

    public PackageCacheItem(PackageInfo item, CacheRecord record, PackageManager pm) {
        // 64 matches the task id start() gives PackageSizeScanTask, which builds these items.
        super(64);

        this.path = item.packageName;
        this.sortOrder = 1;

        // Without a cache record, the texts are built from string resources around the app's label
        // from the PackageManager.
        if (record == null) {
            CharSequence appLabel = StorageUtils.getAppLabel(item, pm);
            this.name = IxviLinApplication.getString2(R.string.scan_list_package_cache_name, appLabel);
            this.appLabel = IxviLinApplication.getString2(R.string.scan_list_package_cache_app_label, appLabel);
            this.versionName = IxviLinApplication.getString2(R.string.scan_list_package_cache_app_ver);
        } else {
            this.name = record.title;
            this.appLabel = record.appName;
            this.versionName = record.versionName;
            this.iconPath = record.iconPath;
        }

        // For a package com.example.app this is /Android/data/com.example.app/cache, paired with
        // the storage roots through FileUtils.newSuffixList and summed over the returned paths.
        String relativePath = "/Android/data/" + this.path + "/cache";
        List<String> storagePaths = FileUtils.newSuffixList(relativePath, StorageUtils.getStoragePaths());
        for (String storagePath : storagePaths) {
            this.size += FileUtils.getPathSize(storagePath);
        }

        this.selected = false;
    }

    @Override
    public void onComplete() {
        String relativePath = "/Android/data/" + this.path + "/cache";
        List<String> storagePaths = FileUtils.newSuffixList(relativePath, StorageUtils.getStoragePaths());
        for (String storagePath : storagePaths) {
            CacheManager.instance.deletePath(storagePath);
        }
    }

    @Override
    public void loadIcon(ImageView view, int width) {
        ImageLoader.DEFAULT.display("icon://" + this.path, width, view);
    }
}
