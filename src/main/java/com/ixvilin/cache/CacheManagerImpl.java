/*
 * Serves the repository calls by passing them to one database store, and keeps that store current.
 * refresh runs under the updating flag. When the quick-scan interval has passed, it rebuilds the
 * index from fetched config and restarts the watchers. It then sends stale package and file
 * entries to the image loader and writes the results in one transaction. rescan runs under the
 * scanning flag and performs a full directory scan when one is due. startWatching replaces the
 * observers, rescans their paths and buffers the results through a CacheScanner.
 */
package com.ixvilin.cache;

import android.content.pm.PackageInfo;
import android.os.FileObserver;
import android.util.SparseArray;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.config.AdviceItem;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.config.ConfigData;
import com.ixvilin.config.LabelItem;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.image.Keyed;
import com.ixvilin.image.PackageEntry;
import com.ixvilin.image.RootPathEntry;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.StorageUtils;
import com.brarofen.base.utils.KeyUtils;
import com.brarofen.base.utils.PathFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

class CacheManagerImpl implements CacheManager {

    /**
     * The delegating methods, the observers and the scanners all read and write this one store.
     */
    final CacheStorage store = new GarbageDatabase();
    final CachePolicy policy = new CachePolicyImpl();
    /**
     * updating guards refresh and scanning guards rescan. Each is set through tryLock and cleared
     * in a finally block, so an exception does not leave it held.
     */
    final AtomicBoolean updating = new AtomicBoolean(false);
    final AtomicBoolean scanning = new AtomicBoolean(false);
    /**
     * Holds the observers started by the last startWatching call, so the next call can stop them.
     */
    final List<FileObserver> observers = new ArrayList<FileObserver>();

    /**
     * Returns null when path is not under cachePath or does not exist. It recurses through the
     * root and through any relative path PathFilter.shouldExpand accepts, merging the children's
     * lists. Any other path becomes one entry keyed by its relative path, with its stored size.
     * For example, cachePath "/a" and path "/a/b" give relPath "/b". An expanded directory with no
     * entries yields null, not an empty list.
     */
    private List<RootPathEntry> collectFiles(String path, String cachePath) {
        if (!path.startsWith(cachePath)) {
            return null;
        }
        File file = new File(path);
        if (!file.isDirectory() && !file.exists()) {
            return null;
        }
        String relPath = path.substring(cachePath.length());
        if (path.equals(cachePath) || PathFilter.shouldExpand(relPath)) {
            File[] children = file.listFiles();
            List<RootPathEntry> result = null;
            if (children != null) {
                for (File child : children) {
                    List<RootPathEntry> files = collectFiles(child.getAbsolutePath(), cachePath);
                    if (files != null) {
                        if (result == null) {
                            result = new ArrayList<RootPathEntry>();
                        }
                        result.addAll(files);
                    }
                }
            }
            return result;
        } else {
            List<RootPathEntry> result = new ArrayList<RootPathEntry>();
            result.add(new RootPathEntry(KeyUtils.fromPath(relPath), store.getFileSize(relPath)));
            return result;
        }
    }

    /**
     * Records a cache tag stamped with now for each entry's key.
     */
    private <T extends Keyed> void deleteEntries(List<T> entries, long now) {
        for (T entry : entries) {
            store.insertCacheTag(entry.getKey(), now);
        }
    }

    /**
     * Returns true only when this call sets the flag. Otherwise it polls every 100 ms until the
     * holder clears the flag, then returns false, so the caller skips the work just done instead
     * of repeating it. Interrupts during the wait are ignored.
     */
    private boolean tryLock(AtomicBoolean lock) {
        if (lock.compareAndSet(false, true)) {
            return true;
        }
        while (lock.get()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
        return false;
    }

    /**
     * The cut-off is now minus the policy's max age, 3 days with CachePolicyImpl. Entries stored
     * within that window are dropped, so only stale ones are queried.
     */
    private void doUpdate(ProgressListener progressListener) {
        long maxAge = policy.getMaxAge();
        long now = System.currentTimeMillis();
        long oldTime = now - maxAge;
        store.deleteExpiredCache(maxAge);
        List<PackageEntry> packages = listPackages();
        List<RootPathEntry> files = listFiles();
        removeUnchanged(packages, oldTime);
        removeUnchanged(files, oldTime);

        // Returning here avoids a loader call when nothing is stale.
        if (packages.isEmpty() && files.isEmpty()) {
            return;
        }

        List<CacheRecord> beans = null;
        try {
            beans = ImageLoader.DEFAULT.queryFiles(packages, files);
        } catch (IOException e) {
            // On a failed query nothing is written, and the entries stay stale for the next
            // refresh.
            return;
        }
        if (progressListener != null) {
            progressListener.onProgress(IxviLinApplication.getString2(R.string.cache_syncing));
        }
        // Tags and records commit together: an exception before markTransactionSuccessful rolls
        // back all of them.
        store.beginTransaction();
        try {
            deleteEntries(packages, now);
            deleteEntries(files, now);
            for (CacheRecord bean : beans) {
                store.saveGarbageBean(bean, now);
            }
            store.markTransactionSuccessful();
        } finally {
            store.endTransaction();
        }
    }

    /**
     * Removes, in place through the iterator, each entry whose stored time is at or after oldTime.
     * For example, with oldTime set to now minus 3 days, an entry stamped 1 day ago is removed and
     * one stamped 4 days ago is kept.
     */
    private <T extends Keyed> void removeUnchanged(List<T> entries, long oldTime) {
        ListIterator<T> it = entries.listIterator();
        while (it.hasNext()) {
            Keyed entry = it.next();
            if (store.getLastModified(entry.getKey()) >= oldTime) {
                it.remove();
            }
        }
    }

    /**
     * fetchMeta runs before the transaction, so an IOException leaves both the stored config and
     * the quick-scan time unchanged. The quick scan is marked only after the replacement is marked
     * successful.
     */
    private void rebuildIndex() throws IOException {
        ConfigData data = ImageLoader.DEFAULT.fetchMeta();
        store.beginTransaction();
        try {
            store.replaceGarbageConfig(data);
            store.markTransactionSuccessful();
            policy.markQuickScan();
        } finally {
            store.endTransaction();
        }
    }

    /**
     * First removes file rows last updated more than the full-scan interval (12 hours) ago. It
     * then walks every storage path with one scanner, so the rows are written by the single flush.
     */
    private void scanDirectories() {
        long maxAge = policy.getFullScanInterval();
        store.deleteFilesUpdatedBefore(System.currentTimeMillis() - maxAge);
        CacheScanner scanner = new CacheScanner(this);
        for (String storage : StorageUtils.getStoragePaths()) {
            scanner.run(storage, -1);
        }
        scanner.flush();
        policy.markFullScan();
    }

    /**
     * One entry per installed package, keyed from its name and carrying its stored size.
     */
    private List<PackageEntry> listPackages() {
        PackageInfo[] packages = PackageRegistry.instance.getInstalledPackages();
        List<PackageEntry> result = new ArrayList<PackageEntry>(packages.length);
        for (PackageInfo packageInfo : packages) {
            long size = store.getPackageSize(packageInfo.packageName);
            result.add(new PackageEntry(KeyUtils.fromPackageName(packageInfo.packageName), size));
        }
        return result;
    }

    /**
     * Concatenates the collectFiles results of each storage root, skipping roots that yield null.
     */
    private List<RootPathEntry> listFiles() {
        List<RootPathEntry> result = new ArrayList<RootPathEntry>();
        List<String> cachePaths = StorageUtils.getStoragePaths();
        if (cachePaths != null) {
            for (String cachePath : cachePaths) {
                List<RootPathEntry> files = collectFiles(cachePath, cachePath);
                if (files != null) {
                    result.addAll(files);
                }
            }
        }
        return result;
    }

    public AdviceItem findCategory(int typeId) {
        return store.findCategory(typeId);
    }

    public File getFileFor(String path) {
        return store.getFileFor(path);
    }

    /**
     * Stops and discards the previous observers first, so repeated calls do not stack watchers on
     * one path. For each stored base path, every suffix path built against the storage roots has
     * its rows deleted, is rescanned and gets an observer for writes, moves and deletes. All
     * observers share one scanTime.
     */
    public void startWatching() {
        for (FileObserver observer : observers) {
            observer.stopWatching();
        }
        observers.clear();
        long scanTime = System.currentTimeMillis();
        CacheScanner scanner = new CacheScanner(this);
        List<String> cacheList = new ArrayList<String>();
        store.collectPaths(2, cacheList);
        List<String> storages = StorageUtils.getStoragePaths();
        for (String basePath : cacheList) {
            List<String> suffixes = FileUtils.newSuffixList(basePath, storages);
            for (String suffix : suffixes) {
                store.deleteFilesUnderPrefix(suffix);
                scanner.run(suffix, 0);
                CacheFileObserver observer = new CacheFileObserver(this, suffix,
                        FileObserver.CLOSE_WRITE |
                        FileObserver.MOVED_FROM |
                        FileObserver.MOVED_TO |
                        FileObserver.DELETE,
                        scanTime
                );
                observer.startWatching();
                observers.add(observer);
            }
        }
        // The scanner only buffers. Without this flush, the last partial batch would never reach
        // the store.
        scanner.flush();
    }

    public void insertRecord(int categoryId, String keyName, String keyValue) {
        store.insertRecord(categoryId, keyName, keyValue);
    }

    public void saveSizes(long cacheSize, List<String> sizePaths) {
        store.saveSizes(cacheSize, sizePaths);
    }

    public void refresh(ProgressListener progressListener) {
        // When another refresh is running, this waits for it and then returns without updating.
        if ((!tryLock(updating))) {
            return;
        }
        try {
            if (progressListener != null) {
                progressListener.onProgress(IxviLinApplication.getString2(R.string.cache_updating));
            }
            // Reached at most once per 5 minutes. An IOException from rebuildIndex skips doUpdate
            // and is only logged.
            if (policy.isQuickScanDue()) {
                rebuildIndex();
                startWatching();
            }
            doUpdate(progressListener);
            Logger.log("cache updated, bean count = %d", store.count());
        } catch (IOException e) {
            Logger.log("update cache failed", e);
        } finally {
            updating.set(false);
        }
    }

    public void saveTimestamp(String path, long timestamp) {
        store.saveTimestamp(path, timestamp);
    }

    public void saveGroups(String keyValue, SparseArray<CacheRecord> garbageBeans) {
        store.saveGroups(keyValue, garbageBeans);
    }

    public void saveList(String keyValue, List<String> cleanPaths) {
        store.saveList(keyValue, cleanPaths);
    }

    public void saveFlag(String path, boolean hasPathSize) {
        store.saveFlag(path, hasPathSize);
    }

    public void insertItems(List<CacheRecord> result) {
        store.insertItems(result);
    }

    public LabelItem findGroup(int id) {
        return store.findGroup(id);
    }

    public void rescan() {
        // The due check comes before the lock, so a call that is not due returns at once without
        // waiting.
        if (!policy.isFullScanDue()) {
            return;
        }
        if (tryLock(scanning)) {
            try {
                scanDirectories();
            } finally {
                scanning.set(false);
            }
            policy.markFullScan();
        }
    }

    public void deleteRecord(int categoryId, String keyName, String deleteValue) {
        store.deleteRecord(categoryId, keyName, deleteValue);
    }

    public void deletePath(String path) {
        store.deletePath(path);
    }

    public void deleteItems(List<CacheRecord> result) {
        store.deleteItems(result);
    }

    public CacheRecord findItem(String path) {
        return store.findItem(path);
    }

    public boolean hasRecord(int categoryId, String keyName, String keyValue) {
        return store.hasRecord(categoryId, keyName, keyValue);
    }

    public long getTimestamp(String path) {
        return store.getTimestamp(path);
    }

}
