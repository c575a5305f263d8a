package com.ixvilin.cache;

import java.util.List;

/**
 * Supports basic storage operations.
 */
interface CacheStore extends CleanRepository {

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
}
