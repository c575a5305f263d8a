/*
 * Public cache API: one shared instance, plus watching, refresh and periodic rescan.
 */
package com.ixvilin.cache;

public interface CacheManager extends CleanRepository {

    public static final CacheManager instance = new CacheManagerImpl();

    public void startWatching();

    public void refresh(ProgressListener progressListener);

    public void rescan();

}
