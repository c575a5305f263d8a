/*
 * Decides when full and quick scans are due, records them, and gives age limits.
 */
package com.ixvilin.cache;

/**
 * Defines the cache policy.
 */
interface CachePolicy {

    public boolean isFullScanDue();

    public boolean isQuickScanDue();

    public void markFullScan();

    public void markQuickScan();

    public long getMaxAge();

    public long getFullScanInterval();

}
