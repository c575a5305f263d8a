package com.ixvilin.cache;

/**
 * Mutable record of one scanned path, reused across scanner batches.
 */
class FileEntry {

    long lastModified;

    boolean isDirectory;

    String path;

    long size;

}
