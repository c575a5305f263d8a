package com.brarofen.p4.download.task;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;

/**
 * Starts one requested download on the caller's thread (which must not be the main thread).
 */
public final class DownloadTask {

  private final DownloadRequest request;

  public DownloadTask(DownloadRequest request) {
    this.request = request;
  }

  /**
   * The new download, or null when the request is missing parts or a check refused it.
   */
  public DownloadInfo execute() {
    return request == null ? null : DownloadManager.getInstance().download(request);
  }
}
