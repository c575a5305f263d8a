package com.brarofen.p4.download.item.model;

import com.brarofen.p4.download.DownloadInfo;

/**
 * One row of the download list.
 */
public class DownloadItem {

  /** The download a row shows. */
  public static final class Data {
    private final DownloadInfo downloadInfo;

    Data(DownloadInfo downloadInfo) {
      this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
      return downloadInfo;
    }

    /** Whole percent done, 0 while the size is unknown. */
    public int getProgress() {
      long total = downloadInfo.getTotalBytes();
      return total <= 0 ? 0 : (int) (downloadInfo.getDownloadedBytes() * 100 / total);
    }
  }

  private final Data data;

  DownloadItem(Data data) {
    this.data = data;
  }

  public Data getData() {
    return data;
  }
}
