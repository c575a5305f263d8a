package com.brarofen.p4.download;

/**
 * Hears of the store's downloads on the main thread: each change of state, and the progress of
 * running downloads.
 */
public interface DownloadListener {

  void onStatus(DownloadInfo downloadInfo);

  void onProgress(DownloadInfo downloadInfo);
}
