package com.brarofen.download.listener;

import com.brarofen.download.rpc.InnerDownloadInfo;

/**
 * Hears of the downloads of one DownloadEngine; called on the engine's threads.
 */
public interface InnerDownloadListener {
  void onStatusChanged(InnerDownloadInfo info);

  void onProgressChanged(InnerDownloadInfo info);
}
