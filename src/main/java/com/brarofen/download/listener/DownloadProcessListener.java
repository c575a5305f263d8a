package com.brarofen.download.listener;

import com.brarofen.download.rpc.InnerDownloadInfo;

/**
 * Hears of every status change of every download engine of the process.
 */
public interface DownloadProcessListener {
  void onStatusChanged(InnerDownloadInfo info);
}
