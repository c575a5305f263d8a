/*
 * Represents one leftover cache path as a list item: the constructor copies display text from a
 * CacheRecord and sums the size of that path under each given storage root, and onComplete later
 * deletes the path under each storage root current at that moment.
 */
package com.ixvilin.scan;

import android.widget.ImageView;

import com.ixvilin.R;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.StorageUtils;

import java.util.List;

class CacheEntryItem extends BaseItem {

    CacheEntryItem(String path, CacheRecord entry, List<String> storagePaths) {
        super(32);
        // description keeps the relative path, while path holds the record's package name.
        this.description = path;
        this.path = entry.getPackageName();
        this.sortOrder = entry.contentType;
        this.name = entry.title;
        this.appLabel = entry.appName;
        this.versionName = entry.versionName;
        this.iconPath = entry.iconPath;

        List<String> filePaths = FileUtils.newSuffixList(description, storagePaths);
        for (String filePath : filePaths) {
            this.size += FileUtils.getPathSize(filePath);
        }
    }

    @Override
    public void onComplete() {
        List<String> paths = FileUtils.newSuffixList(description, StorageUtils.getStoragePaths());
        for (String path : paths) {
            CacheManager.instance.deletePath(path);
        }
    }

    @Override
    public void loadIcon(ImageView view, int width) {
        view.setImageResource(R.drawable.clean_action_notrash);
    }
}
