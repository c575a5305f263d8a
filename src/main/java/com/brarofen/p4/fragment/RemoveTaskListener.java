package com.brarofen.p4.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.brarofen.p4.download.DownloadInfo;

/**
 * Drops a download's row once its collapse has ended.
 */
final class RemoveTaskListener extends AnimatorListenerAdapter
{
  private final DownloadManagerFragment fragment;
  private final DownloadInfo downloadInfo;

  RemoveTaskListener(DownloadManagerFragment fragment, DownloadInfo downloadInfo)
  {
    this.fragment = fragment;
    this.downloadInfo = downloadInfo;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    fragment.removeTask(downloadInfo);
  }
}
