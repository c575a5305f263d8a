package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.app.action.AppInstallAction;
import com.brarofen.plugin.bridge.function.AppActionsFunction;

/**
 * Tells the plugin's listener of a detail app's download once it has begun.
 */
class DetailAppDownloadStartListener implements AppInstallAction.Callback {

  private final AppActionsFunction.OnDownloadStartIndeedListener listener;

  DetailAppDownloadStartListener(AppActionsFunctionImpl function,
      AppActionsFunction.OnDownloadStartIndeedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onInstallStarted(boolean downloading) {
    if (downloading && listener != null) {
      listener.onDownloadStartIndeed();
    }
  }
}
