package com.brarofen.p4.download;

import com.brarofen.base.log.Log;
import com.brarofen.download.listener.DownloadProcessListener;
import com.brarofen.download.rpc.InnerDownloadInfo;

/**
 * Hears the status changes of every download engine of the process (the web-download bridges
 * hear them too); here they are only logged.
 */
final class ProcessCallback implements DownloadProcessListener {

  private final DownloadManager manager;

  ProcessCallback(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onStatusChanged(InnerDownloadInfo info) {
    Log.d(DownloadManager.TAG, "Download " + info.id + " status " + info.getStatus());
  }
}
