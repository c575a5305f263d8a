/*
 * Walks directory trees through DeepFirstFileIter callbacks. Entries that pass addEntry's filter
 * go into a reused array of 1000 slots. They are written to the store in transactions stamped with
 * the scanner's creation time, which is shared by every run on the same scanner. Callers must call
 * flush after their last run, or the final partial batch is lost.
 */
package com.ixvilin.cache;

import com.ixvilin.utils.DeepFirstFileIter;
import com.ixvilin.utils.FileUtils;

class CacheScanner extends DeepFirstFileIter {

    final long startTime = System.currentTimeMillis();

    /**
     * Number of filled slots in entries. Slots at or past count may hold leftover objects from an
     * earlier batch.
     */
    int count = 0;

    FileEntry[] entries = new FileEntry[1000];

    final CacheManagerImpl manager;

    CacheScanner(CacheManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    protected void onFile(String path, long lastModified, long size) {
        addEntry(false, path, lastModified, size);
    }

    @Override
    protected void inDir(String path, long lastModified) {
    }

    @Override
    protected void outDir(String path, long lastModified, long size) {
        addEntry(true, path, lastModified, size);
    }

    /**
     * Leaves count unchanged. addEntry resets it after flushing a full buffer.
     */
    void flush() {
        if (count == 0) {
            return;
        }
        manager.store.beginTransaction();
        try {
            for (int i = 0; i < count; i++) {
                FileEntry entry = entries[i];
                if (entry.isDirectory) {
                    manager.store.insertDirectory(entry.path, entry.size, entry.lastModified, startTime);
                } else {
                    manager.store.insertFile(entry.path, entry.size, entry.lastModified, startTime);
                }
            }
            manager.store.markTransactionSuccessful();
        } finally {
            manager.store.endTransaction();
        }
    }

    // Only files of at least 20 MB or APK files are recorded.
    void addEntry(boolean isDirectory, String path, long lastModified,
            long size) {
        if (!isDirectory && (size >= 20971520L || "apk".equalsIgnoreCase(FileUtils.getExtension(path)))) {
            FileEntry entry;
            // When the buffer is full, for example on the 1001st entry, the 1000 buffered entries
            // are written, count returns to 0 and slot 0 is reused.
            if (count == entries.length) {
                flush();
                count = 0;
            }
            // FileEntry objects are kept and overwritten across batches rather than reallocated.
            if (entries[count] == null) {
                entry = new FileEntry();
                entries[count] = entry;
            } else {
                entry = entries[count];
            }
            count++;
            entry.isDirectory = isDirectory;
            entry.path = path;
            entry.lastModified = lastModified;
            entry.size = size;
        }
    }

}
