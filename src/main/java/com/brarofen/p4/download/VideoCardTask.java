package com.brarofen.p4.download;

import com.brarofen.download.rpc.InnerDownloadInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A failed app download from a market is tried again, up to MAX_RETRIES times per download.
 * Returns true when it was restarted (its failure is then not shown).
 */
final class VideoCardTask implements Callable<Boolean> {

  static final int MAX_RETRIES = 3;
  private static final Map<Long, Integer> retries = new HashMap<Long, Integer>();

  private final DownloadManager manager;
  private final InnerDownloadInfo downloadInfo;

  VideoCardTask(DownloadManager manager, InnerDownloadInfo downloadInfo) {
    this.manager = manager;
    this.downloadInfo = downloadInfo;
  }

  static int getRetries(long id) {
    synchronized (retries) {
      Integer count = retries.get(id);
      return count == null ? 0 : count;
    }
  }

  @Override
  public final Boolean call() {
    int count;
    synchronized (retries) {
      count = getRetries(downloadInfo.id);
      if (count >= MAX_RETRIES) {
        return false;
      }
      retries.put(downloadInfo.id, count + 1);
    }
    return manager.downloadEngine.restartDownload(downloadInfo.id, (String) null);
  }
}
