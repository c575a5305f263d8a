package com.brarofen.download.logging.loggers;

import com.brarofen.download.listener.DownloadProcessListener;
import com.brarofen.download.rpc.DownloadEngine;
import com.brarofen.download.rpc.InnerDownloadInfo;

/**
 * Writes one line for every status change of the process's downloads, once init() has hooked it to
 * the download engines.
 */
public abstract class DownloadLogger implements DownloadProcessListener {

  public void init() {
    DownloadEngine.addProcessListener(this);
  }

  @Override
  public void onStatusChanged(InnerDownloadInfo info) {
    log("download " + info.id + " [" + info.identity + "] " + info.resourceType + " status "
        + info.getStatus() + " " + info.currentBytes + "/" + info.totalBytes);
  }

  protected abstract void log(String line);
}
