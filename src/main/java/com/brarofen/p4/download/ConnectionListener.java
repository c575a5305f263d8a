package com.brarofen.p4.download;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.phoenix.controller.FlowController;

/**
 * When the phone gets a network again, the downloads waiting for one are resumed.
 */
final class ConnectionListener implements FlowController.ConnectionListener {

  private final DownloadManager manager;

  ConnectionListener(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onConnectionChanged(FlowController controller, int flowState) {
    if (NetworkUtil.isNetworkConnected(PhoenixApplication.getAppContext())) {
      DownloadManager.resumeWaitingDownloads(manager);
    }
  }
}
