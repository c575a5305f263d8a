package com.brarofen.p4.download;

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
}
