package com.brarofen.p4.webdownload.download.bridge;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.webdownload.WebDownloadService;

/**
 * Whether songs can be saved from the web: the web download service is not switched off.
 */
public final class DownloadBridge {

  private DownloadBridge() {
  }

  public static boolean isEnabled() {
    ComponentName service =
        new ComponentName(PhoenixApplication.getAppContext(), WebDownloadService.class);
    return PhoenixApplication.getAppContext().getPackageManager().getComponentEnabledSetting(
        service) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
  }
}
