package com.ixvilin.cache;

/**
 * Supports basic storage operations.
 */
interface CacheStorage extends CacheStore, CacheStore2 {

}
