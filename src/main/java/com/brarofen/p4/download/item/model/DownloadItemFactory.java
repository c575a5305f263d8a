package com.brarofen.p4.download.item.model;

import com.brarofen.p4.download.DownloadInfo;

/**
 * Builds the row of a download.
 */
public final class DownloadItemFactory {

  private DownloadItemFactory() {}

  public static DownloadItem create(DownloadInfo info) {
    return new DownloadItem(new DownloadItem.Data(info));
  }
}
