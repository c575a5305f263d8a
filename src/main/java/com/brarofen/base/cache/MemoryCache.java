package com.brarofen.base.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept in memory by key for the life of the process.
 */
public class MemoryCache<T> {

  private final Map<String, T> entries = new HashMap<String, T>();

  public synchronized T get(String key) {
    return entries.get(key);
  }

  public synchronized void put(String key, T value) {
    entries.put(key, value);
  }
}
