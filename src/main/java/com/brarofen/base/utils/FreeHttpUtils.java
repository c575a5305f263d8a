package com.brarofen.base.utils;

/**
 * Free-traffic mode: an operator's zero-rated gateway that URLs are sent through. The gateway is
 * an outside service that this build doesn't have, so the mode stays off and URLs go out as they
 * are.
 */
public final class FreeHttpUtils {

  private static volatile String gatewayPrefix;

  private FreeHttpUtils() {}

  public static boolean isInFreeMode() {
    return gatewayPrefix != null;
  }

  /** The URL through the gateway in free mode, else unchanged. */
  public static String buildFreeURLIfNeed(String url) {
    String prefix = gatewayPrefix;
    return prefix == null || url == null ? url : prefix + url;
  }
}
