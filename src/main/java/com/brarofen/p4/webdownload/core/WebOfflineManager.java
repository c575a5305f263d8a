package com.brarofen.p4.webdownload.core;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.p4.webdownload.PhoenixProxyCacheManager;
import com.brarofen.p4.webdownload.cache.WebDownloadCache;
import com.brarofen.p4.webdownload.cache.WebDownloadDatabaseHelper;
import com.brarofen.p4.webdownload.strategy.DynamicStrategy;
import com.brarofen.p4.webdownload.util.ProxySettings;
import com.brarofen.p4.webdownload.util.WebDownloadLogHelper;

import java.io.File;

import org.apache.http.HttpHost;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.littleshoot.proxy.HttpProxyServer;

/**
 * Offline music pages: a registered page's resources are cached while they pass the local proxy,
 * and are served from the cache later.
 */
public final class WebOfflineManager implements PhoenixProxyCacheManager.PhoenixProxyCacheListener {

  /** Told how the proxy started and of each cache error. */
  public interface OfflineListener {
    void onProxyStartSuccess();

    void onProxyStartFailed(String message);

    void onError(String root, String url, String message);
  }

  private static WebOfflineManager instance;

  private final Context context;
  private final WebDownloadCache cache;
  private OfflineListener offlineListener;
  private HttpProxyServer proxyServer;
  private String recentErrorMessage;

  private WebOfflineManager(Context context) {
    this.context = context.getApplicationContext();
    cache = WebDownloadCache.getInstance(context);
  }

  public static synchronized WebOfflineManager getInstance(Context context) {
    if (instance == null) {
      instance = new WebOfflineManager(context);
    }
    return instance;
  }

  /**
   * Starts the proxy on the given host, the primary proxy address when null; a null listener
   * means this manager's own page rules.
   */
  public synchronized void start(HttpHost host,
      PhoenixProxyCacheManager.PhoenixProxyCacheListener cacheListener) {
    if (proxyServer != null) {
      return;
    }
    proxyServer = ProxySettings.startProxyServer(
        new PhoenixProxyCacheManager(context, cacheListener == null ? this : cacheListener),
        host == null ? ProxySettings.getPrimaryHttpHost() : host);
    if (offlineListener != null) {
      if (proxyServer != null) {
        offlineListener.onProxyStartSuccess();
      } else {
        offlineListener.onProxyStartFailed("proxy could not start");
      }
    }
  }

  public synchronized void stop() {
    if (proxyServer != null) {
      proxyServer.stop();
      proxyServer = null;
    }
  }

  public void addPage(String url) {
    cache.addPage(url);
  }

  public boolean isPageDownloaded(String url) {
    WebDownloadDatabaseHelper.PageColumns page = cache.getPage(url);
    return page != null && !page.isDownloading;
  }

  public void clearAll() {
    cache.clearAll();
  }

  public void setOfflineListener(OfflineListener listener) {
    offlineListener = listener;
  }

  public String getRecentErrorMessage() {
    return recentErrorMessage;
  }

  /** The cached file's path of a media URL, or the URL itself when it is not cached. */
  public static String localizeUrl(String url) {
    File file = instance == null || TextUtils.isEmpty(url) ? null : instance.cache.getCachedFile(url);
    return file == null ? url : file.getAbsolutePath();
  }

  @Override
  public boolean useCacheInProxy() {
    return true;
  }

  @Override
  public boolean cacheResponse() {
    return true;
  }

  /** A registered page's resources are cached as they are; other requests are passed on. */
  @Override
  public DynamicStrategy getPageDynamicStrategy(WebDownloadDatabaseHelper.PageColumns page,
      String url) {
    return page == null ? null : new DynamicStrategy();
  }

  @Override
  public boolean blockRequestInMobileNetwork() {
    return false;
  }

  /** A page is its own page; a resource belongs to the page that referred to it. */
  @Override
  public String getUrlsPageUrl(String url, HttpRequest request) {
    if (cache.getPage(url) != null) {
      return url;
    }
    return HttpHeaders.getHeader(request, HttpHeaders.Names.REFERER);
  }

  @Override
  public void onProxyCacheError(String pageUrl, WebDownloadLogHelper.ErrorType type, String msg) {
    recentErrorMessage = msg;
    if (offlineListener != null) {
      offlineListener.onError(pageUrl, null, msg);
    }
  }
}
