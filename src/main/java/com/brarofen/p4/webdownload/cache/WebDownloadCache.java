package com.brarofen.p4.webdownload.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brarofen.p4.webdownload.PhoenixCachedHttpResponse;
import com.brarofen.p4.webdownload.WebDownloadType;
import com.brarofen.p4.webdownload.strategy.DynamicStrategy;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URISyntaxException;

/**
 * The proxy's offline cache: pages and their resources are rows of WebDownloadProvider, the
 * resource bodies are files under the page's cache directory.
 */
public final class WebDownloadCache {

  private static WebDownloadCache instance;

  private final ContentResolver resolver;

  private WebDownloadCache(Context context) {
    resolver = context.getApplicationContext().getContentResolver();
  }

  public static synchronized WebDownloadCache getInstance(Context context) {
    if (instance == null) {
      instance = new WebDownloadCache(context);
    }
    return instance;
  }

  /** The page row of this URL, or null when the page was never stored. */
  public WebDownloadDatabaseHelper.PageColumns getPage(String pageUrl) {
    Cursor cursor = resolver.query(WebDownloadDatabaseHelper.PageColumns.CONTENT_URI,
        WebDownloadDatabaseHelper.PageColumns.DEFAULT_SELECTIONS,
        WebDownloadDatabaseHelper.PageColumns.COLUMN_URL + "=?", new String[] {pageUrl}, null);
    if (cursor == null) {
      return null;
    }
    try {
      return cursor.moveToFirst() ? new WebDownloadDatabaseHelper.PageColumns(cursor) : null;
    } finally {
      cursor.close();
    }
  }

  /** Stores a whole response of a page's resource; false when there is no page or writing fails. */
  public boolean cacheResponse(String url, WebDownloadDatabaseHelper.PageColumns page,
      PhoenixCachedHttpResponse response, int strategyIndex, int mediaIndex)
      throws URISyntaxException, IOException {
    if (page == null) {
      return false;
    }
    File file = WebDownloadDatabaseHelper.ResourceColumns.getCacheFile(pageDir(page), url);
    file.getParentFile().mkdirs();
    return PhoenixCachedHttpResponse.writeToFile(response.getBuffer(), file)
        && saveResource(url, page, file.getName(), response.getListenerName(), strategyIndex,
            false, mediaIndex);
  }

  /** Writes a range response's body at its offset in the resource's file. */
  public boolean cacheRangeResponse(String url, WebDownloadDatabaseHelper.PageColumns page,
      HttpResponse response, int strategyIndex, int mediaIndex)
      throws URISyntaxException, IOException {
    String range = response.headers().get(HttpHeaders.Names.CONTENT_RANGE);
    if (page == null || range == null || !range.startsWith("bytes ")) {
      return false;
    }
    long start = Long.parseLong(range.substring(6, range.indexOf('-')).trim());
    File file = WebDownloadDatabaseHelper.ResourceColumns.getCacheFile(pageDir(page), url);
    file.getParentFile().mkdirs();
    ChannelBuffer content = response.getContent();
    RandomAccessFile out = new RandomAccessFile(file, "rw");
    try {
      out.seek(start);
      byte[] bytes = new byte[content.readableBytes()];
      content.getBytes(content.readerIndex(), bytes);
      out.write(bytes);
    } finally {
      out.close();
    }
    return saveResource(url, page, file.getName(),
        PhoenixCachedHttpResponse.FutureListener.NO_OP_LISTENER.name(), strategyIndex, true,
        mediaIndex);
  }

  /** The stored response of the requested resource of the page, or null on a miss. */
  public PhoenixCachedHttpResponse getCachedHttpResponse(WebDownloadDatabaseHelper.PageColumns page,
      HttpRequest request, DynamicStrategy strategy) throws URISyntaxException, IOException {
    if (page == null || HttpHeaders.getHeader(request, HttpHeaders.Names.RANGE) != null) {
      return null;
    }
    String url = Uri.decode(request.getUri());
    Cursor cursor = resolver.query(WebDownloadDatabaseHelper.ResourceColumns.CONTENT_URI,
        WebDownloadDatabaseHelper.ResourceColumns.DEFAULT_SELECTIONS,
        WebDownloadDatabaseHelper.ResourceColumns.COLUMN_PAGE_ID + "=? AND "
            + WebDownloadDatabaseHelper.ResourceColumns.COLUMN_URL + "=?",
        new String[] {String.valueOf(page.id), url}, null);
    if (cursor == null) {
      return null;
    }
    try {
      if (!cursor.moveToFirst()) {
        return null;
      }
      WebDownloadDatabaseHelper.ResourceColumns columns =
          new WebDownloadDatabaseHelper.ResourceColumns(cursor);
      ChannelBuffer buffer = PhoenixCachedHttpResponse.fromFile(columns.getCacheFile(pageDir(page)));
      return buffer == null ? null : new PhoenixCachedHttpResponse(buffer, columns);
    } finally {
      cursor.close();
    }
  }

  /** Registers a music page for offline use; its resources are cached as they pass the proxy. */
  public void addPage(String pageUrl) {
    if (getPage(pageUrl) == null) {
      resolver.insert(WebDownloadDatabaseHelper.PageColumns.CONTENT_URI,
          WebDownloadDatabaseHelper.PageColumns.generateContentValues(pageUrl, null, null,
              WebDownloadDatabaseHelper.PageColumns.getDirNameFromUrl(pageUrl), false,
              WebDownloadType.MUSIC, null));
    }
  }

  /** The cached file of a resource of any page, or null when it is not cached. */
  public File getCachedFile(String url) {
    Cursor cursor = resolver.query(WebDownloadDatabaseHelper.ResourceColumns.CONTENT_URI,
        WebDownloadDatabaseHelper.ResourceColumns.DEFAULT_SELECTIONS,
        WebDownloadDatabaseHelper.ResourceColumns.COLUMN_URL + "=?", new String[] {url}, null);
    if (cursor == null) {
      return null;
    }
    try {
      while (cursor.moveToNext()) {
        WebDownloadDatabaseHelper.ResourceColumns resource =
            new WebDownloadDatabaseHelper.ResourceColumns(cursor);
        WebDownloadDatabaseHelper.PageColumns page = getPageById(resource.pageId);
        if (page != null && resource.available(pageDir(page))) {
          return resource.getCacheFile(pageDir(page));
        }
      }
      return null;
    } finally {
      cursor.close();
    }
  }

  /** Drops every page and resource row. */
  public void clearAll() {
    resolver.delete(WebDownloadDatabaseHelper.ResourceColumns.CONTENT_URI, null, null);
    resolver.delete(WebDownloadDatabaseHelper.PageColumns.CONTENT_URI, null, null);
  }

  private WebDownloadDatabaseHelper.PageColumns getPageById(long id) {
    Cursor cursor = resolver.query(WebDownloadDatabaseHelper.PageColumns.CONTENT_URI,
        WebDownloadDatabaseHelper.PageColumns.DEFAULT_SELECTIONS,
        WebDownloadDatabaseHelper.PageColumns._ID + "=?", new String[] {String.valueOf(id)}, null);
    if (cursor == null) {
      return null;
    }
    try {
      return cursor.moveToFirst() ? new WebDownloadDatabaseHelper.PageColumns(cursor) : null;
    } finally {
      cursor.close();
    }
  }

  private static String pageDir(WebDownloadDatabaseHelper.PageColumns page) {
    return page.dir != null && page.dir.length() > 0 ? page.dir
        : WebDownloadDatabaseHelper.PageColumns.getDirNameFromUrl(page.url);
  }

  private boolean saveResource(String url, WebDownloadDatabaseHelper.PageColumns page,
      String fileName, String listenerName, int strategyIndex, boolean isMedia, int mediaIndex) {
    String where = WebDownloadDatabaseHelper.ResourceColumns.COLUMN_PAGE_ID + "=? AND "
        + WebDownloadDatabaseHelper.ResourceColumns.COLUMN_URL + "=?";
    String[] args = {String.valueOf(page.id), url};
    android.content.ContentValues values =
        WebDownloadDatabaseHelper.ResourceColumns.generateContentValues(url, page.id, fileName,
            listenerName, strategyIndex, isMedia, mediaIndex, null);
    Uri uri = WebDownloadDatabaseHelper.ResourceColumns.CONTENT_URI;
    return resolver.update(uri, values, where, args) > 0 || resolver.insert(uri, values) != null;
  }
}
