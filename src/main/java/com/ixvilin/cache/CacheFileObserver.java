/*
 * Keeps the store in step with one watched directory. Each write-close or move-in records the path
 * as a file or directory, with its current size, its modification time and the scan time given at
 * creation. Each delete or move-out clears the path's stored flag. The manager starts one observer
 * per watched path.
 */
package com.ixvilin.cache;

import android.os.FileObserver;

import com.ixvilin.utils.FileUtils;

import java.io.File;

class CacheFileObserver extends FileObserver {

    final long scanTime;

    final CacheManagerImpl manager;

    private final String watchedPath;

    CacheFileObserver(CacheManagerImpl manager, String newPath, int mask, long scanTime) {
        super(newPath, mask);
        this.watchedPath = newPath;
        this.manager = manager;
        this.scanTime = scanTime;
    }

    public void onEvent(int event, String path) {
        path = new File(watchedPath, path).getPath();
        File file = new File(path);
        // Masking with ALL_EVENTS drops extra flag bits, so the event matches these cases.
        switch (event & ALL_EVENTS) {

        case MOVED_TO:
        case CLOSE_WRITE:
            if (file.isFile()) {
                manager.store.insertFile(path, FileUtils.getPathSize(path), file.lastModified(),
                        scanTime);
            } else if (file.isDirectory()) {
                manager.store.insertDirectory(path, FileUtils.getPathSize(path),
                        file.lastModified(), scanTime);
            }
            break;

        case DELETE:
        case MOVED_FROM:
            manager.store.saveFlag(path, false);
            break;

        }
    }

}
