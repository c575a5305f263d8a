package com.brarofen.base.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.brarofen.base.config.GlobalConfig;

/** A Wi-Fi lock held at most once, and released however often release is called. */
public class AutoReleaseWifiLock {

  private WifiManager.WifiLock lock;

  public synchronized void acquire() {
    if (lock == null) {
      Context context = GlobalConfig.getAppContext();
      WifiManager manager = context == null ? null
          : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      if (manager == null) {
        return;
      }
      lock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL, "AutoReleaseWifiLock");
      lock.setReferenceCounted(false);
    }
    lock.acquire();
  }

  public synchronized void release() {
    if (lock != null && lock.isHeld()) {
      lock.release();
    }
  }
}
