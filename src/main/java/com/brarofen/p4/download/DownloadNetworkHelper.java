package com.brarofen.p4.download;

import android.content.Context;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.download.rpc.DownloadConstants;
import com.brarofen.download.rpc.DownloadEngine;
import com.brarofen.p4.receiver.ReceiverMonitor;
import com.brarofen.p4.receiver.ReverseProxyReiceiver;

/**
 * Tells the download engine which network the phone is on; a PC's reverse proxy over USB counts
 * as its own kind.
 */
final class DownloadNetworkHelper implements DownloadEngine.NetworkHelper {

  private final Context context;

  DownloadNetworkHelper(Context context) {
    this.context = context;
  }

  @Override
  public final DownloadConstants.DownloadNetworkType getNetworkType() {
    if (ReverseProxyReiceiver.getProxyState() == ReceiverMonitor.ProxyState.ON) {
      return DownloadConstants.DownloadNetworkType.USB;
    }
    if (NetworkUtil.isWifiConnected(context)) {
      return DownloadConstants.DownloadNetworkType.WIFI;
    }
    if (NetworkUtil.isMobileNetworkConnected(context)) {
      return DownloadConstants.DownloadNetworkType.MOBILE;
    }
    return DownloadConstants.DownloadNetworkType.NO_NETWORK;
  }
}
