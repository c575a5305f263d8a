package com.brarofen.p4.app.button.controller;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;

/**
 * Hands the downloads of the app a controller follows to it.
 */
final class ButtonDownloadListener implements DownloadListener
{
  private final AppButtonController controller;

  ButtonDownloadListener(AppButtonController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onProgress(DownloadInfo info)
  {
    onStatus(info);
  }

  @Override
  public void onStatus(DownloadInfo info)
  {
    if (info != null && info.getContentType() == DownloadInfo.ContentType.APP
        && controller.follows(info.getPackageName()))
    {
      controller.showDownloadState(info);
    }
  }
}
