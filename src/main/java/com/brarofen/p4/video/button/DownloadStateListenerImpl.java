package com.brarofen.p4.video.button;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;

/** The button follows the download of its app. */
final class DownloadStateListenerImpl implements DownloadListener {
  private final VideoPlayAppDownloadButton button;

  DownloadStateListenerImpl(VideoPlayAppDownloadButton button) {
    this.button = button;
  }

  @Override
  public void onStatus(DownloadInfo downloadInfo) {
    if (button.packageName != null && button.packageName.equals(downloadInfo.getPackageName())) {
      button.updateFromDownload(downloadInfo);
    }
  }

  @Override
  public void onProgress(DownloadInfo downloadInfo) {
  }
}
