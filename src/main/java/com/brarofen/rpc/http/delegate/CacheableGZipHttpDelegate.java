package com.brarofen.rpc.http.delegate;

import com.brarofen.rpc.http.cache.Cacheable;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * A text call whose answers may be cached: the same method, URL and parameters share one entry,
 * kept for {@link #getTimeoutInterval()} milliseconds.
 */
public abstract class CacheableGZipHttpDelegate<R extends AbstractHttpRequestBuilder, T>
    extends GZipHttpDelegate<R, T> implements Cacheable<T> {

  private static final long DEFAULT_TIMEOUT_MILLIS = 10 * 60 * 1000L;

  public CacheableGZipHttpDelegate(R requestBuilder,
      Processor<String, T, ? extends Exception> contentProcessor) {
    super(requestBuilder, contentProcessor);
  }

  @Override
  public String getCacheKey() {
    R builder = getRequestBuilder();
    return builder.getMethod() + " " + builder.getUrlWithParams();
  }

  @Override
  public long getTimeoutInterval() {
    return DEFAULT_TIMEOUT_MILLIS;
  }
}
