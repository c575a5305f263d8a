/*
 * Keeps an in-memory list of installed packages with their labels and PackageInfo. init fills the
 * list, and a PackageUpdateReceiver then adds or removes entries on package broadcasts. The list
 * and its ReadWriteLock are shared with that receiver: lookups hold the read lock and scan
 * linearly, while init and the receiver change the list under the write lock. init must run before
 * the other methods, since until then packageManager is null and the list is empty.
 */
package com.ixvilin.cache;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.utils.Logger;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PackageRegistryImpl implements PackageRegistry {

    /**
     * Resolved by reflection in init; it stays null when the PackageManager class has no
     * getPackageSizeInfo.
     */
    private Method sizeInfoMethod;
    /**
     * Guarded by lock. PackageUpdateReceiver edits it directly, which is why both are
     * package-visible.
     */
    final List<PackageEntry> entries = new LinkedList<PackageEntry>();
    final ReadWriteLock lock = new ReentrantReadWriteLock();
    PackageManager packageManager;

    @Override
    public PackageInfo getPackageInfo(String pkgName) {
        lock.readLock().lock();
        try {
            PackageEntry entry = findEntry(pkgName);
            return entry == null ? null : entry.packageInfo;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public PackageManager getPackageManager() {
        return packageManager;
    }

    @Override
    public PackageInfo[] getInstalledPackages() {
        lock.readLock().lock();
        try {
            // Sizing and filling both happen under the read lock, so a concurrent add or remove
            // cannot make the array length differ from the entries copied.
            PackageInfo[] result = new PackageInfo[entries.size()];
            int index = 0;
            for (PackageEntry entry : entries) {
                result[index++] = entry.packageInfo;
            }
            return result;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void init() {
        packageManager = IxviLinApplication.getInstance().getPackageManager();
        try {
            sizeInfoMethod = packageManager.getClass().getMethod(
                    "getPackageSizeInfo", String.class,
                    android.content.pm.IPackageStatsObserver.class);
        } catch (NoSuchMethodException e) {
            Logger.log("getPackageSizeInfo not found", e, new Object[0]);
        }
        lock.writeLock().lock();
        try {
            // Flag 0 requests basic package info only. Each label is loaded here, so init costs
            // one label load per package.
            for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
                PackageEntry entry = new PackageEntry(this, packageInfo.packageName,
                        packageInfo.applicationInfo.loadLabel(packageManager), packageInfo);
                entries.add(entry);
            }
        } finally {
            lock.writeLock().unlock();
        }

        // Registered after the first fill, so broadcasts only change a list that is already
        // populated.
        PackageUpdateReceiver receiver = new PackageUpdateReceiver(this);
        receiver.register(IxviLinApplication.getInstance(),
                Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED);
    }

    @Override
    public String getPackageLabel(String pkgName) {
        lock.readLock().lock();
        try {
            PackageEntry entry = findEntry(pkgName);
            return entry == null ? null : entry.label;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Callers must hold the lock. Returns the first entry whose name matches; TextUtils.equals
     * lets a null name match only a null name.
     */
    private PackageEntry findEntry(String pkgName) {
        for (PackageEntry entry : entries) {
            if (TextUtils.equals(pkgName, entry.packageName)) {
                return entry;
            }
        }
        return null;
    }
}
