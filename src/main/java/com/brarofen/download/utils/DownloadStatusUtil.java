package com.brarofen.download.utils;

/**
 * Meaning of the engine's download status codes (HTTP-like): 1xx pending, running or paused;
 * 2xx success; 4xx and 5xx failure (299 is a deleted download).
 */
public final class DownloadStatusUtil {

  private DownloadStatusUtil() {
  }

  public static boolean isSuccess(int status) {
    return status >= 200 && status < 300 && status != 299;
  }

  public static boolean isError(int status) {
    return status >= 400 && status < 600;
  }
}
