package com.ixvilin.cache;

import com.ixvilin.config.CacheRecord;
import com.ixvilin.config.ConfigData;

import java.util.List;

/**
 * Supports basic storage operations.
 */
interface CacheStorage extends CleanRepository {

    /**
     * Number of stored beans, used for logging after a refresh.
     */
    public int count();

    void collectPaths(int type, List<String> dest);

    /**
     * Returns the time a key was last tagged, compared against the age cutoff.
     */
    public long getLastModified(String path);

    public long getFileSize(String path);

    public long getPackageSize(String packageName);

    // The general cache operations.

    /**
     * Only has an effect between beginTransaction and endTransaction; a transaction that ends
     * without it is rolled back.
     */
    void markTransactionSuccessful();

    long insertCacheTag(String tag, long lastUpdate);

    long insertDirectory(String path, long size, long dirModified, long lastUpdated);

    long insertFile(String path, long size, long dirModified, long lastUpdated);

    /**
     * Time is compared against each row's lastUpdated in the same units the rows were written
     * with.
     */
    void deleteFilesUpdatedBefore(long time);

    /**
     * maxAge is subtracted from the current time, so it is in milliseconds.
     */
    void deleteExpiredCache(long maxAge);

    void deleteFilesUnderPrefix(String prefix);

    /**
     * Pair every call with endTransaction in a finally block.
     */
    void beginTransaction();

    void endTransaction();

    void saveGarbageBean(CacheRecord bean, long lastUpdated);

    void replaceGarbageConfig(ConfigData config);
}
