package com.brarofen.p4.fragment;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;

/**
 * Keeps the download list in step with the download manager: a deleted or cancelled download's
 * row collapses away, any other change updates its row or adds one at the top.
 */
final class DownloadListenerAdapter implements DownloadListener
{
  private final DownloadManagerFragment fragment;

  DownloadListenerAdapter(DownloadManagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onStatus(DownloadInfo downloadInfo)
  {
    if (fragment.adapter == null)
    {
      return;
    }
    if (downloadInfo.getStatus() == DownloadInfo.Status.DELETED
        || downloadInfo.getStatus() == DownloadInfo.Status.CANCELED)
    {
      DownloadManagerFragment.animateRemoveTask(fragment, downloadInfo);
    }
    else
    {
      DownloadManagerFragment.updateTask(fragment, downloadInfo);
    }
  }

  @Override
  public void onProgress(DownloadInfo downloadInfo)
  {
    if (fragment.adapter == null)
    {
      return;
    }
    DownloadManagerFragment.replaceTask(fragment, downloadInfo);
    fragment.adapter.setData(fragment.tasks);
  }
}
