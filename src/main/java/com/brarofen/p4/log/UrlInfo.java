package com.brarofen.p4.log;

/**
 * The url of the page in front, as logged, and its normalized form without params.
 */
public class UrlInfo {

  public final String url;
  public final String normalizedUrl;

  public UrlInfo(String url, String normalizedUrl) {
    this.url = url;
    this.normalizedUrl = normalizedUrl;
  }
}
