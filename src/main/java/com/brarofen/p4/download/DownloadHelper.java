package com.brarofen.p4.download;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.PhoenixApplication;

/**
 * Rules of the download list.
 */
public final class DownloadHelper {

  private DownloadHelper() {}

  /**
   * A download the store itself still uses (a plugin, web cache or data packet, or one the user
   * never sees) is kept when the finished downloads are cleared.
   */
  public static boolean isProtected(DownloadInfo info) {
    DownloadInfo.ContentType type = info.getContentType();
    return !info.isVisible() || type == DownloadInfo.ContentType.PLUGIN
        || type == DownloadInfo.ContentType.WEB_CACHE
        || type == DownloadInfo.ContentType.DATA_PACKET;
  }

  /** A download marked clearable by its request is cleared even when protected. */
  public static boolean isClearable(DownloadInfo info) {
    return info.getExtraBoolean("clearable", false);
  }

  /** Told whether a download may start now. */
  public interface CheckCallback {
    void onCheckPassed(DownloadRequest request);

    void onCheckFailed(DownloadRequest request);
  }

  /** A download may start while the device is online; else the callback is told it can't. */
  public static void checkBeforeDownload(DownloadRequest request, CheckCallback callback) {
    if (NetworkUtil.isNetworkConnected(PhoenixApplication.getAppContext())) {
      callback.onCheckPassed(request);
    } else {
      callback.onCheckFailed(request);
    }
  }
}
