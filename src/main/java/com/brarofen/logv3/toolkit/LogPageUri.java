package com.brarofen.logv3.toolkit;

/**
 * A page URI as built by the page URI builder: the full uri and the normalized one without params.
 */
public class LogPageUri {

  public final String uri;
  public final String normalizedUri;

  public LogPageUri(String uri, String normalizedUri) {
    this.uri = uri;
    this.normalizedUri = normalizedUri;
  }
}
