package com.brarofen.utils;

import android.content.Context;

import com.brarofen.base.utils.NetworkUtil;

/** Keeps the libraries' network state in step with the USB reverse proxy's broadcasts. */
public final class ReverseProxyHelper {

  private ReverseProxyHelper() {}

  public static void onReverseProxyOn(Context context) {
    NetworkUtil.setUsbReverseProxyState(true);
  }

  public static void onReverseProxyOff(Context context) {
    NetworkUtil.setUsbReverseProxyState(false);
  }
}
