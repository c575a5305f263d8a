package com.brarofen.p4.fragment;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.item.model.DownloadItem;

import java.util.Comparator;

/**
 * Orders downloads by status: running ones first, then waiting, paused, failed and finished ones;
 * the newest first within a status.
 */
final class StatusComparator implements Comparator<DownloadItem>
{
  private final DownloadManagerFragment fragment;

  StatusComparator(DownloadManagerFragment fragment)
  {
    this.fragment = fragment;
  }

  static int rank(DownloadItem item)
  {
    switch (item.getData().getDownloadInfo().getStatus())
    {
      case DOWNLOADING:
        return 0;
      case CREATED:
      case PENDING:
        return 1;
      case PAUSED:
        return 2;
      case FAILED:
        return 3;
      default:
        return 4;
    }
  }

  @Override
  public int compare(DownloadItem first, DownloadItem second)
  {
    int byStatus = rank(first) - rank(second);
    return byStatus != 0 ? byStatus : TimeComparator.newestFirst(first, second);
  }
}
