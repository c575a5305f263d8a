package com.brarofen.p4.fragment;

import com.brarofen.p4.download.item.model.DownloadItem;

import java.util.Comparator;

/**
 * Orders downloads by the time they were created, the newest first.
 */
final class TimeComparator implements Comparator<DownloadItem>
{
  private final DownloadManagerFragment fragment;

  TimeComparator(DownloadManagerFragment fragment)
  {
    this.fragment = fragment;
  }

  static int newestFirst(DownloadItem first, DownloadItem second)
  {
    long firstTime = first.getData().getDownloadInfo().getCreatedTime();
    long secondTime = second.getData().getDownloadInfo().getCreatedTime();
    return firstTime > secondTime ? -1 : firstTime < secondTime ? 1 : 0;
  }

  @Override
  public int compare(DownloadItem first, DownloadItem second)
  {
    return newestFirst(first, second);
  }
}
