/*
 * Gives each thread its own StringArrayCache, created on that thread's first get, so the cache
 * itself is per thread.
 */
package com.ixvilin.utils;

public class StringArrayThreadLocal extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return createStore();
    }

    protected StringArrayCache createStore() {
        return new StringArrayCache();
    }

    public String[] getArray(int size) {
        return ((StringArrayCache) get()).getArray(size);
    }
}
