package com.brarofen.p4.app.button.controller;

import com.brarofen.mvc.Action;
import com.brarofen.p4.download.DownloadManager;

/**
 * Downloads the version of the app the store offers.
 */
final class StartDownloadAction implements Action
{
  private final AppButtonController controller;

  StartDownloadAction(AppButtonController controller)
  {
    this.controller = controller;
  }

  @Override
  public void execute()
  {
    if (controller.model != null)
    {
      DownloadManager.getInstance().downloadAsync(controller.buildRequest());
    }
  }
}
