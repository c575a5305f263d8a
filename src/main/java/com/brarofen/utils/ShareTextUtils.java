package com.brarofen.utils;

import android.text.TextUtils;

/** Texts and links that the share sheet sends. */
public final class ShareTextUtils {

  private static final String VIDEO_PAGE = "http://videos.example/video/";

  private ShareTextUtils() {}

  /** The link of a video's page. */
  public static String buildShareText(String videoId) {
    return VIDEO_PAGE + videoId;
  }

  /** A link as shared: trimmed, and with http:// when it has no scheme. */
  public static String formatForShare(String url) {
    if (TextUtils.isEmpty(url)) {
      return "";
    }
    String trimmed = url.trim();
    return trimmed.contains("://") ? trimmed : "http://" + trimmed;
  }
}
