/*
 * Implementers give the cache key, timeout interval and Gson type token for T.
 */
package com.brarofen.rpc.http.cache;

import com.google.gson.reflect.TypeToken;

/**
 * 实现这个接口的类能让rpc请求自动实现缓存，以{@link #getCacheKey()}字符串作为Key。
 */
public interface Cacheable<T> {
  String getCacheKey();

  long getTimeoutInterval();

  TypeToken<T> getTypeToken();
}
