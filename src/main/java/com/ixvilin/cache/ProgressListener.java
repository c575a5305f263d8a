package com.ixvilin.cache;

/**
 * Receives status text as a cache refresh moves between stages.
 */
public interface ProgressListener {
    public void onProgress(String message);
}
