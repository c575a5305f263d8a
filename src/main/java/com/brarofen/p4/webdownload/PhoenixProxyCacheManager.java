/*
 * Connects the littleshoot proxy to the web-download cache, on both the response side and the
 * request side. On the response side, cacheBuffer stores non-chunked, non-media responses in
 * WebDownloadCache and may rewrite the body sent to the client with the page's DynamicStrategy. On
 * the request side, returnCacheHit serves stored bodies when the listener turns caching on. Both
 * sides map a resource URL to its page URL and strategy through PhoenixProxyCacheListener, and
 * pass the resource through when either lookup fails. Errors are collected as strings and reported
 * once through the listener in a finally block. Requests that are not served may still have their
 * channel closed by the mobile-network check.
 */
package com.brarofen.p4.webdownload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.webdownload.cache.WebDownloadCache;
import com.brarofen.p4.webdownload.cache.WebDownloadDatabaseHelper;
import com.brarofen.p4.webdownload.strategy.DynamicStrategy;
import com.brarofen.p4.webdownload.strategy.StrategyUtil;
import com.brarofen.p4.webdownload.util.AudioUrlCodec;
import com.brarofen.p4.webdownload.util.ProxySettings;
import com.brarofen.p4.webdownload.util.WebDownloadLogHelper;
import com.brarofen.rpc.http.exception.HttpExceptionUtils;

import java.io.IOException;
import java.net.URISyntaxException;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;
import java.util.concurrent.Future;
import org.jboss.netty.handler.codec.http.HttpChunk;
import org.littleshoot.proxy.ProxyCacheManager;

public final class PhoenixProxyCacheManager implements ProxyCacheManager {

  /**
   * Callbacks the manager depends on: switches for using the cache, storing responses and mobile
   * blocking, the mapping from a resource URL to its page URL, the page's strategy, and the sink
   * for cache errors.
   */
  public static interface PhoenixProxyCacheListener {
    // 开启缓存
    boolean useCacheInProxy();

    // 是否缓存请求
    boolean cacheResponse();

    // 获得页面的动态策略
    DynamicStrategy getPageDynamicStrategy(WebDownloadDatabaseHelper.PageColumns page, String url);

    // 移动网络屏蔽请求
    boolean blockRequestInMobileNetwork();

    // 获得 pageUrl
    String getUrlsPageUrl(String host, HttpRequest request);

    // 错误报告
    void onProxyCacheError(String pageUrl, WebDownloadLogHelper.ErrorType type, String msg);
  }

  /**
   * Used for the mobile-network check, for the cache singleton and for StrategyUtil page
   * notifications.
   */
  private final Context context;

  // cache store for the resources requested through the proxy
  private final WebDownloadCache cacheStore;

  /**
   * The constructor rejects null, so this is set for the whole life of the object.
   */
  private PhoenixProxyCacheListener listener = null;

  /**
   * Throws IllegalArgumentException on a null listener; the store comes from
   * WebDownloadCache.getInstance for the given context.
   */
  public PhoenixProxyCacheManager(Context context, PhoenixProxyCacheListener listener) {
    if (listener == null) {
      throw new IllegalArgumentException("cache interface can't be null!");
    }

    this.context = context;
    this.listener = listener;
    this.cacheStore = WebDownloadCache.getInstance(context);
  }

  private void reportError(String pageUrl, WebDownloadLogHelper.ErrorType type, String msg) {
    if (listener != null) {
      listener.onProxyCacheError(pageUrl, type, msg);
    }
  }

  /**
   * Returns true and closes the channel only when all of these hold: the listener asks for mobile
   * blocking, a mobile network is connected, and the system proxy host and port equal the loopback
   * host and secondary port. In every other case it returns false and leaves the channel open.
   */
  private boolean blockMobileProxyRequest(Channel ch) {
    if (!listener.blockRequestInMobileNetwork()
        || !NetworkUtil.isMobileNetworkConnected(context)) {
      return false;
    }
    String proxyHost = ProxySettings.getLoopbackHost();
    int proxyPort = ProxySettings.getSecondaryPort();
    String systemProxyHost = ProxySettings.getSystemProxyHost();
    // Stays -1 when the port string is not a number, for example "abc", so the port test then
    // passes only if the secondary port is also -1.
    int systemProxyPort = -1;
    try {
      systemProxyPort = Integer.valueOf(ProxySettings.getSystemProxyPort());
    } catch (NumberFormatException e) {
    }
    if (proxyPort == systemProxyPort && proxyHost.equals(systemProxyHost)) {
      ch.close();
      return true;
    }
    return false;
  }

  /**
   * Proxy entry point for responses: the caching is done by cacheBuffer, and the buffer it returns
   * is not passed on from here.
   */
  @Override
  public Future<String> cache(HttpRequest request, HttpResponse response, Object msg,
      ChannelBuffer channelBuffer) {
    cacheBuffer(request, response, msg, channelBuffer);
    return null;
  }

  /**
   * Returns the buffer the client should receive: the input unchanged, the input cleared for
   * media, or the strategy's rewritten buffer when a URL rule matches. Messages that are not
   * HttpResponse pass through untouched. URISyntaxException and IOException are caught, and any
   * recorded error goes to the listener together with the page URL, which is still null if the
   * failure came before the lookup.
   */
  public ChannelBuffer cacheBuffer(HttpRequest request, HttpResponse response, Object msg,
      ChannelBuffer channelBuffer) {
    String error = null;

    String pageUrl = null;
    try {
      if (msg instanceof HttpResponse) {
        if (((HttpResponse) msg).isChunked()) {
          // chunked
          if (GlobalConfig.isDebug()) {
            Log.w("webdownload-download", "cache response is chunked ignore ");
          }
          // Returned before any lookup, so nothing is stored and no error is reported.
          return channelBuffer;
        }
        if (AudioUrlCodec.isMediaResponse(response)) {
          // important, media responses are not cached.
          if (GlobalConfig.isDebug()) {
            Log.w("webdownload-download", "cache response is video, interrupt it");
          }
          // clear() sets both Netty indexes to zero, so the buffer handed back has no readable
          // bytes.
          channelBuffer.clear();
          return channelBuffer;
        }
        ChannelBuffer newBuf = null;
        ChannelBuffer cacheBuf = channelBuffer;

        // Both URLs are passed through Uri.decode before the page lookup and the strategy rules
        // see them.
        String url = Uri.decode(request.getUri());
        pageUrl = Uri.decode(listener.getUrlsPageUrl(url, request));
        // Without a page URL the resource belongs to no saved page, so it is forwarded uncached;
        // the error string set here is still reported by the finally block.
        if (TextUtils.isEmpty(pageUrl)) {
          error = "cache cannot find pageUrl: " + url;
          if (GlobalConfig.isDebug()) {
            Log.w("webdownload-download", error);
          }
          return channelBuffer;
        }
        if (GlobalConfig.isDebug()) {
          Log.d("webdownload-download", "pageUrl " + pageUrl + " url: " + url);
        }
        WebDownloadDatabaseHelper.PageColumns page = cacheStore.getPage(pageUrl);
        DynamicStrategy pageStrategy = listener.getPageDynamicStrategy(page, url);
        if (pageStrategy == null) {
          // get strategy null , do nothing
          error = "get pageColumns strategy null url: " + url;
          if (GlobalConfig.isDebug()) {
            Log.w("webdownload-download", error);
          }
          return channelBuffer;
        }
        // The local variable shadows the field, which is why the cacheResponse check below uses
        // this.listener. The chosen listener travels with the stored response and is applied later
        // when that response is written.
        PhoenixCachedHttpResponse.FutureListener listener = null;
        // msg is a non-null HttpResponse at this point, so the test comes down to whether response
        // is chunked.
        if (!response.isChunked() || !(msg != null)) {
          // CLOSE is chosen as soon as either side disallows keep-alive. For example, a request
          // with "Connection: close" gets CLOSE without the response headers being read. A
          // keep-alive request answered by HTTP/1.0 without "Connection: keep-alive" also gets
          // CLOSE.
          boolean isKeepAlive = HttpHeaders.isKeepAlive(request);

          if (!isKeepAlive) {
            listener = PhoenixCachedHttpResponse.FutureListener.CLOSE;
            Log.i("PhoenixCachedHttpResponse", "Using close listener since request is not keep alive:");
          } else {
            isKeepAlive = HttpHeaders.isKeepAlive(response);
            if (!isKeepAlive) {
              listener = PhoenixCachedHttpResponse.FutureListener.CLOSE;
              Log.i("PhoenixCachedHttpResponse", "Using close listener since response is not keep alive:");
            } else {
              listener = PhoenixCachedHttpResponse.FutureListener.NO_OP_LISTENER;
              Log.i("PhoenixCachedHttpResponse", "Using no-op listener...");
            }
          }
        } else if (msg instanceof HttpChunk && ((HttpChunk) msg).isLast()) {
          Log.i("PhoenixCachedHttpResponse", "Last chunk...using normal closing rules");
          boolean isKeepAlive = HttpHeaders.isKeepAlive(request);
          if (!isKeepAlive) {
            listener = PhoenixCachedHttpResponse.FutureListener.CLOSE;
            Log.i("PhoenixCachedHttpResponse", "Using close listener since request is not keep alive:");
          } else {
            isKeepAlive = HttpHeaders.isKeepAlive(response);
            if (!isKeepAlive) {
              listener = PhoenixCachedHttpResponse.FutureListener.CLOSE;
              Log.i("PhoenixCachedHttpResponse", "Using close listener since response is not keep alive:");
            } else {
              listener = PhoenixCachedHttpResponse.FutureListener.NO_OP_LISTENER;
              Log.i("PhoenixCachedHttpResponse", "Using no-op listener...");
            }
          }
        } else {
          Log.i("PhoenixCachedHttpResponse", "Using no-op listener on middle chunk");
          listener = PhoenixCachedHttpResponse.FutureListener.NO_OP_LISTENER;
        }

        // A negative index means no rule rewrites this URL, so the body is both cached and
        // returned unchanged.
        int index = pageStrategy.getUrlRuleIndexInStrategy(url, true);
        if (GlobalConfig.isDebug()) {
          Log.i("webdownload-download", "Add to response cache URI: " + url
              + " pageUrl " + pageUrl +  " range " + AudioUrlCodec.isRangeRequest(request)
              + " strategyIndex " + index);
        }
        // copy() takes the readable bytes with their own indexes, so the strategy reading
        // channelBuffer cannot move the position of the copy kept for the cache.
        if (index >= 0) {
          // the original content is cached, the strategy's result is returned
          cacheBuf = channelBuffer.copy();
          newBuf = pageStrategy.useStrategyOnChannel(channelBuffer, index, url, url);
        }
        // Range responses are stored from the response object through cacheRangeResponse. Other
        // responses are wrapped in a PhoenixCachedHttpResponse with the chosen close or no-op
        // listener.
        if (this.listener.cacheResponse()) {
          // add to cache
          if (AudioUrlCodec.isRangeRequest(request)) {
            // range 请求，保存 range 内容
            if (!cacheStore.cacheRangeResponse(url, page, response,
                pageStrategy.getUrlRuleIndexInStrategy(url), 0)) {
              error = "cache range content error, url is: " + url;
            }
          } else {
            // A second copy, because cacheBuf is channelBuffer itself when no rule matched, and
            // that buffer is still forwarded to the client.
            ChannelBuffer tmp = cacheBuf.copy();
            PhoenixCachedHttpResponse newResp =
                new PhoenixCachedHttpResponse(tmp, listener);
            if (!cacheStore.cacheResponse(
                url, page, newResp,
                pageStrategy.getUrlRuleIndexInStrategy(url),
                0)) {
              error = "cache content error, url is: " + url;
            }
          }
        }
        // A null strategy result keeps the original buffer, so a failed rewrite still delivers the
        // response.
        if (newBuf != null) {
          // success set new response(strategy's content)
          channelBuffer = newBuf;
        }
      } else {
        if (GlobalConfig.isDebug()) {
          Log.i("webdownload-download", "cache response is not HttpResponse: "
              + msg);
        }
      }
    } catch (URISyntaxException e) {
      // channelBuffer is replaced only at the end of the try, so after any exception the caller
      // gets the original buffer back.
      error = HttpExceptionUtils.getMessage(e, "cache response URISyntaxException: "
          + HttpExceptionUtils.getMessage(e, e.getMessage()));
      if (GlobalConfig.isDebug()) {
        Log.e("webdownload-download", error);
      }
    } catch (IOException e) {
      error = HttpExceptionUtils.getMessage(e, "cache response IOException: "
          + HttpExceptionUtils.getMessage(e, e.getMessage()));
      if (GlobalConfig.isDebug()) {
        Log.e("webdownload-download", error);
      }
    } finally {
      if (error != null) {
        reportError(pageUrl, WebDownloadLogHelper.ErrorType.ERROR_CACHE_ERROR, "[ProxyCache error: " + error + "]\n");
      }
    }
    return channelBuffer;
  }

  /**
   * Returns true when this method has dealt with the request, either by writing a cached body or
   * by closing the channel; false leaves the request to the proxy.
   */
  @Override
  public boolean returnCacheHit(HttpRequest request, Channel channel) {
    boolean isReturn = false;
    // With caching off, only two outcomes are possible: a URI starting with the primary proxy URL
    // closes the channel, and anything else goes through the mobile-network check.
    if (!this.listener.useCacheInProxy()) {
      String host = request.getUri();
      if (!TextUtils.isEmpty(host)) {
        String proxyUrl = ProxySettings.getPrimaryProxyUrl();
        if (host.startsWith(proxyUrl)) {
          channel.close();
          isReturn = true;
        }
      }
      if (isReturn == false) {
        isReturn = blockMobileProxyRequest(channel);
      }
    } else {
      // Here the page URL is looked up first and decoded afterwards, and AudioUrlCodec.decodeUrl
      // is used instead of Uri.decode.
      String url = AudioUrlCodec.decodeUrl(request.getUri());
      String pageUrl = listener.getUrlsPageUrl(url, request);
      pageUrl = AudioUrlCodec.decodeUrl(pageUrl);
      if (TextUtils.isEmpty(pageUrl)) {
        if (GlobalConfig.isDebug()) {
          Log.w("webdownload-offline", "returnCacheHit page is null " + url
              + " request media " + AudioUrlCodec.isMediaRequest(request)
              + " isRang " + AudioUrlCodec.isRangeRequest(request));
        }
        // No page means nothing can be served, so only the mobile-network check can still act.
        isReturn = blockMobileProxyRequest(channel);
      } else {
        String error = null;
        try {
          WebDownloadDatabaseHelper.PageColumns page = cacheStore.getPage(pageUrl);
          DynamicStrategy pageStrategy = listener.getPageDynamicStrategy(page, url);
          if (pageStrategy == null) {
            if (GlobalConfig.isDebug()) {
              Log.w("webdownload-offline", "returnCacheHit strategy is null " + url);
            }
            isReturn = blockMobileProxyRequest(channel);
            // Returning inside the outer try still runs its finally block, but error is null here,
            // so nothing is reported.
            return isReturn;
          }
          // Serving the page URL itself notifies StrategyUtil, which needs a stored page row.
          if (url.equalsIgnoreCase(pageUrl) && page != null) {
            // the page url itself is requested
            StrategyUtil.onPageRequested(context, page);
          }
          try {
            PhoenixCachedHttpResponse fullHttpResponse =
                cacheStore.getCachedHttpResponse(page, request, pageStrategy);
            if (fullHttpResponse != null) {
              WebDownloadDatabaseHelper.ResourceColumns col = fullHttpResponse.getColumns();
              // A response with no column data reaches the strategy with index -1 and no source
              // URL.
              int strategyIndex = col == null ? -1 : col.strategyIndex;
              String sourceUrl = col == null ? "" : col.url;
              // cacheBuffer stores the unrewritten copy, so the strategy is applied again on every
              // hit, using the rule index and source URL stored with the resource.
              ChannelBuffer buffer = pageStrategy.useStrategyOnChannel(
                  fullHttpResponse.getBuffer(), strategyIndex, sourceUrl, url);
              if (buffer == null) {
                if (GlobalConfig.isDebug()) {
                  Log.w("webdownload-offline",
                      "useStrategyOnChannel return buffer is null, url is: " + url);
                }
                error = "useStrategyOnChannel return buffer is null, url is: " + url;
                // A null rewrite is handled like a miss: it is reported as an error, and the
                // channel is closed only if the mobile-network check applies.
                isReturn = blockMobileProxyRequest(channel);
                return isReturn;
              } else {
                // The listener carried by the cached response, such as the CLOSE or no-op listener
                // chosen when it was stored, runs once the write completes.
                channel.write(buffer).addListener(fullHttpResponse.getListener());
                if (GlobalConfig.isDebug()) {
                  Log.i("webdownload-offline", "returnCacheHit Wrote response from cache URI: "
                      + url + " isRange " + AudioUrlCodec.isRangeRequest(request));
                }
                isReturn = true;
              }
            } else {
              if (GlobalConfig.isDebug()) {
                Log.d("webdownload-offline",
                    "returnCacheHit Not Found element in cache for URI: " + url);
              }
              // Each miss for a known page that has a strategy is reported as a cache error.
              error = "getCachedHttpResponse null url is: " + url;
            }
          } catch (URISyntaxException e) {
            if (GlobalConfig.isDebug()) {
              Log.e("webdownload-offline", "returnCacheHit exception: ", e);
            }
            error = e.getMessage();
          } catch (IOException e) {
            if (GlobalConfig.isDebug()) {
              Log.e("webdownload-offline", "returnCacheHit exception: ", e);
            }
            error = e.getMessage();
          }
        } finally {
          if (error != null && listener != null) {
            reportError(pageUrl, WebDownloadLogHelper.ErrorType.ERROR_CACHE_ERROR,
                "[returnCacheHit error:" + error + "]\n");
          }
        }
        // Misses and caught exceptions end here, where the mobile-network check may still close
        // the channel.
        if (isReturn == false) {
          isReturn = blockMobileProxyRequest(channel);
        }
      }
    }
    return isReturn;
  }
}
