/*
 * Declares an empty marker type; CacheManager's valueCache accepts only implementers of it.
 */
package com.brarofen.cache;

public interface CacheValue {

}
