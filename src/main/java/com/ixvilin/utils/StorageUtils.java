package com.ixvilin.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.config.BaseItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage roots and their sizes, app labels, the release channel and the size still waiting to be
 * cleaned.
 */
public class StorageUtils {

    /**
     * The mounted storage roots; every relative junk path is looked up under each of them.
     */
    public static List<String> getStoragePaths() {
        List<String> paths = new ArrayList<String>();
        File root = Environment.getExternalStorageDirectory();
        if (root != null) {
            paths.add(root.getAbsolutePath());
        }
        return paths;
    }

    /**
     * {total, free} bytes of the primary storage.
     */
    public static long[] getStorageSizes() {
        File root = Environment.getExternalStorageDirectory();
        if (root == null) {
            return new long[]{0, 0};
        }
        return new long[]{root.getTotalSpace(), root.getUsableSpace()};
    }

    public static long getTotalSize() {
        return getStorageSizes()[0];
    }

    public static long getTotalStorageSize() {
        return getTotalSize();
    }

    public static CharSequence getAppLabel(PackageInfo info, PackageManager manager) {
        if (info.applicationInfo != null && manager != null) {
            CharSequence label = info.applicationInfo.loadLabel(manager);
            if (label != null) {
                return label;
            }
        }
        return info.packageName;
    }

    /**
     * The channel from the manifest's UMENG_CHANNEL meta-data, read once.
     */
    public static String getChannel() {
        if (IxviLinApplication.channelId == null) {
            String channel = null;
            try {
                IxviLinApplication app = IxviLinApplication.getInstance();
                ApplicationInfo info = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null) {
                    channel = meta.getString("UMENG_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            IxviLinApplication.channelId = channel != null ? channel : "default";
        }
        return IxviLinApplication.channelId;
    }

    /**
     * Bytes of items handed to a cleaning run (scanned and not hidden) that are not done yet.
     */
    public static long getPendingCleanSize() {
        long size = 0;
        synchronized (IxviLinApplication.garbageItems) {
            for (BaseItem item : IxviLinApplication.garbageItems) {
                if (item.scanned && !item.hidden && !item.cleaned) {
                    size += item.size;
                }
            }
        }
        return size;
    }
}
