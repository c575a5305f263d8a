package com.brarofen.p4.webdownload.core;

/** The web download engine's listener types. */
public final class DownloadCore {

  private DownloadCore() {
  }

  /** A listener of the web downloads of one page's media. */
  public interface DownloadListener2 {
  }
}
