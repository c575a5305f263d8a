package com.brarofen.p4.webdownload.download;

import android.content.Context;

import com.brarofen.p4.webdownload.WebDownloadType;
import com.brarofen.p4.webdownload.core.ErrorReporter;
import com.brarofen.p4.webdownload.util.WebDownloadLogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One web-page download: a worker loads the page and reports here what it sees (page start and
 * finish, loaded resources, the media URLs that the page's script gives, errors); the listener is
 * told of the fetched URLs and of errors.
 */
public class DownloadRequest2 implements ErrorReporter {

  public interface Listener {
    void onUrlsFetched(DownloadRequest2 request, String pageUrl, List<String> urls);

    void onError(DownloadRequest2 request, String pageUrl, String message);
  }

  private final Context context;
  private final WebDownloadType type;
  private final List<String> fetchedUrls = new ArrayList<String>();
  private final List<String> loadedResources = new ArrayList<String>();
  private Listener listener;
  private boolean pageFinished;

  public DownloadRequest2(Context context, WebDownloadType type) {
    this.context = context;
    this.type = type;
  }

  public final WebDownloadType getType() {
    return type;
  }

  public final Context getContext() {
    return context;
  }

  public final synchronized void setListener(Listener listener) {
    this.listener = listener;
  }

  public synchronized void notifyPageStarted(String pageUrl) {
    pageFinished = false;
    loadedResources.clear();
  }

  public synchronized void notifyPageFinished(String pageUrl) {
    pageFinished = true;
  }

  public synchronized void notifyResourceLoaded(String pageUrl, String url) {
    loadedResources.add(url);
  }

  public void notifyUrlsFetched(String pageUrl, List<String> urls, String title, String extra) {
    Listener current;
    synchronized (this) {
      fetchedUrls.addAll(urls);
      current = listener;
    }
    if (current != null) {
      current.onUrlsFetched(this, pageUrl, urls);
    }
  }

  public void reportError(String pageUrl, WebDownloadLogHelper.ErrorType errorType,
      String message) {
    Listener current;
    synchronized (this) {
      current = listener;
    }
    if (current != null) {
      current.onError(this, pageUrl, errorType + ": " + message);
    }
  }

  public final synchronized List<String> getFetchedUrls() {
    return new ArrayList<String>(fetchedUrls);
  }

  public final synchronized boolean isPageFinished() {
    return pageFinished;
  }
}
