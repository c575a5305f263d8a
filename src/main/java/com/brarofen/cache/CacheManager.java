/*
 * Builds one process-wide holder of five independent MemoryCache instances. The static field is
 * set during class initialization, which the JVM runs once per class loader. The private
 * constructor prevents any other instance from being built.
 */
package com.brarofen.cache;

import com.brarofen.base.cache.MemoryCache;

public class CacheManager {

    private final MemoryCache<Object> objectCache;
    private final MemoryCache<CacheValue> valueCache;

    private final MemoryCache<Object> requestCache;
    private final MemoryCache<Object> responseCache;
    private final MemoryCache<Object> stateCache;

    private static CacheManager instance = new CacheManager();

    private CacheManager() {
        objectCache = new MemoryCache<Object>();
        valueCache = new MemoryCache<CacheValue>();

        requestCache = new MemoryCache<Object>();
        responseCache = new MemoryCache<Object>();
        stateCache = new MemoryCache<Object>();
    }

}
