package com.brarofen.p4.download.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;

/**
 * Resumes a paused or failed download, off the main thread.
 */
public class ResumeDownloadTask extends AsyncTask<Void, Void, Void>
{
  private final DownloadInfo downloadInfo;

  /**
   * The context is the page that asked; the download goes on without it.
   */
  public ResumeDownloadTask(Context context, DownloadInfo downloadInfo)
  {
    this.downloadInfo = downloadInfo;
  }

  @Override
  protected Void doInBackground(Void... params)
  {
    DownloadManager.getInstance().resume(downloadInfo);
    return null;
  }
}
