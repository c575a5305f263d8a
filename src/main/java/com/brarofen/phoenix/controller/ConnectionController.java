package com.brarofen.phoenix.controller;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.comm.ftp.FileService;

/**
 * Whether a computer is connected to the phone: over USB (the reverse proxy is on) or over Wi-Fi
 * (the file service that the computer reaches is running).
 */
public final class ConnectionController {

  private static final ConnectionController INSTANCE = new ConnectionController();

  private ConnectionController() {
  }

  public static ConnectionController getInstance() {
    return INSTANCE;
  }

  public boolean isUsbConnected() {
    return NetworkUtil.isReverseProxyOn();
  }

  public boolean isWifiConnected() {
    return FileService.isServerRunning();
  }
}
