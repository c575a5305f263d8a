package com.brarofen.base.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Reads parts of a URL. */
public class UrlExtractor {

  private final String url;

  public UrlExtractor(String url) {
    this.url = url;
  }

  /** The URL's host, or the fallback when the URL has none. */
  public String extractHost(String fallback) {
    if (TextUtils.isEmpty(url)) {
      return fallback;
    }
    String host = Uri.parse(url).getHost();
    return TextUtils.isEmpty(host) ? fallback : host;
  }
}
