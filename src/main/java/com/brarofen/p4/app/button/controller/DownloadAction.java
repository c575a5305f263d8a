package com.brarofen.p4.app.button.controller;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;

/**
 * Pauses, resumes or retries a download; the download manager does these off the main thread.
 */
final class DownloadAction implements Action, Runnable
{
  static final int PAUSE = 0;
  static final int RESUME = 1;
  static final int RETRY = 2;

  private final DownloadInfo info;
  private final int operation;

  DownloadAction(DownloadInfo info, int operation)
  {
    this.info = info;
    this.operation = operation;
  }

  @Override
  public void execute()
  {
    ThreadPool.execute(this);
  }

  @Override
  public void run()
  {
    DownloadManager manager = DownloadManager.getInstance();
    if (operation == PAUSE)
    {
      manager.pauseNow(info);
    }
    else if (operation == RESUME)
    {
      manager.resumeNow(info);
    }
    else
    {
      manager.retryNow(info);
    }
  }
}
