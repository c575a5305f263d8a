/*
 * Represents one cache directory rule as a cleanable item, sized as the total of that relative
 * directory under every storage root, with the default app icon.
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

class CacheDirItem extends BaseItem {
    public CacheDirItem(CacheRecord bean, List<String> storagePaths) {
        super(1);
        description = bean.getDescription();
        path = bean.getPath();
        sortOrder = bean.contentType;
        name = bean.title;
        appLabel = bean.appName;
        versionName = bean.versionName;
        size = 0L;
        // Size is summed over the paths newSuffixList builds from the relative description and the
        // storage roots, and onComplete rebuilds the same list to delete them.
        for(String fullPath : FileUtils.newSuffixList(description, storagePaths)) {
            size += FileUtils.getPathSize(fullPath);
        }
    }

    @Override
    public void onComplete() {
        List<String> storagePaths = StorageUtils.getStoragePaths();
        for (String path : FileUtils.newSuffixList(description, storagePaths)) {
            CacheManager.instance.deletePath(path);
        }
    }

    @Override
    public void loadIcon(ImageView imageView, int size) {
        imageView.setImageResource(R.drawable.app_icon_default);
    }

}
