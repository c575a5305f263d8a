package com.brarofen.p4.download;

import com.brarofen.download.rpc.InnerDownloadFilter;
import com.brarofen.download.rpc.InnerDownloadInfo;

import java.util.List;

/**
 * Resumes every download that the filter finds (the ones waiting for a network).
 */
final class WaitingDownloadsTask implements Runnable {

  private final DownloadManager manager;
  private final InnerDownloadFilter.FilterBuilder builder;

  WaitingDownloadsTask(DownloadManager manager, InnerDownloadFilter.FilterBuilder builder) {
    this.manager = manager;
    this.builder = builder;
  }

  @Override
  public final void run() {
    List<InnerDownloadInfo> waiting = manager.downloadEngine.queryByFilter(builder.build());
    if (waiting == null) {
      return;
    }
    for (InnerDownloadInfo info : waiting) {
      manager.downloadEngine.resumeDownload(info.id);
    }
  }
}
