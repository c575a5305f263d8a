/*
 * Represents one APK archive found on storage as a cleanable item. The constructor derives its
 * display text, default selection and size from the archive's package info and from the installed
 * copy, if there is one. Completing the item deletes the archive file.
 */
package com.ixvilin.scan;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.StorageUtils;

class ApkItem extends BaseItem {
    public ApkItem(String path, PackageInfo info, PackageInfo installedInfo, PackageManager manager) {
        super(2);
        description = path;
        this.archiveInfo = info;
        this.installedInfo = installedInfo;
        // Sort order 3 marks an archive whose installed copy is the same or newer, for example
        // installed versionCode 12 against archive 10. Sort order 5 marks an archive that is newer
        // or not installed.
        sortOrder = installedInfo != null && installedInfo.versionCode >= info.versionCode ? 3 : 5;
        name = IxviLinApplication.getString2(R.string.scan_item_apkItem,
                new Object[] {StorageUtils.getAppLabel(info, manager)});
        packageName = IxviLinApplication.getString2(installedInfo == null ? R.string.scan_item_apkVersion_toBeInstalled
                : R.string.scan_item_apkVersion_installedVersion, info.versionName);
        checked = installedInfo != null && installedInfo.versionCode >= info.versionCode;
        size = FileUtils.getPathSize(path);
    }

    @Override
    public void onComplete() {
        CacheManager.instance.deletePath(description);
    }

    @Override
    public void loadIcon(ImageView imageView, int size) {
        imageView.setImageDrawable(archiveInfo.applicationInfo
                .loadIcon(IxviLinApplication.getInstance().getPackageManager()));
    }

}
