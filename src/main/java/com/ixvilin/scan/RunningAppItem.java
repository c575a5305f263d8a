/*
 * Represents a running package as a cleanable item sized by its summed memory. Completing it kills
 * the package's background processes and records the kill time, so the running-apps scan skips the
 * package for a minute.
 */
package com.ixvilin.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.utils.StorageUtils;

class RunningAppItem extends BaseItem {
    private final PackageInfo packageInfo;

    public RunningAppItem(PackageInfo pkg, PackageManager manager, long memoryBytes) {
        super(8);
        this.packageInfo = pkg;
        // Fixed sort order 87 puts every running-app item in one category for ScanHandler's
        // checked lookup.
        sortOrder = 87;
        name = IxviLinApplication.getString2(R.string.scan_item_memUsed,
                StorageUtils.getAppLabel(packageInfo, manager));
        versionName = IxviLinApplication.getString2(R.string.globalVersion);
        size = memoryBytes;
        path = packageInfo.packageName;
    }

    @Override
    public void onComplete() {
        ActivityManager activityManager = (ActivityManager) IxviLinApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(packageInfo.packageName);
        CacheManager.instance.saveTimestamp(packageInfo.packageName, System.currentTimeMillis());
    }

    @Override
    public void loadIcon(ImageView imageView, int size) {
        ImageLoader.DEFAULT.display("icon://" + packageInfo.packageName, size, imageView);
    }

}
