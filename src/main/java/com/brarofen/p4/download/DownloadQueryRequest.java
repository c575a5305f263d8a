package com.brarofen.p4.download;

import java.util.List;

/**
 * An asynchronous query: the filter, and the callback that gets the result on the main thread.
 */
public final class DownloadQueryRequest {

  public interface Callback {
    void onQueried(List<DownloadInfo> downloadInfos);
  }

  public final DownloadFilter filter;
  public final Callback callback;

  public DownloadQueryRequest(DownloadFilter filter, Callback callback) {
    this.filter = filter;
    this.callback = callback;
  }
}
