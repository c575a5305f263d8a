/*
 * Serializable description of a page's video: the page URL, title and provider name, plus Video
 * entries, each with its own URL, quality, download path and advertisement flag.
 */
package com.brarofen.p4.webdownload.download.bridge;

import java.io.Serializable;
import java.util.List;

public class VideoWebDownloadInfo implements Serializable {

  private static final long serialVersionUID = -6843763304479812803L;
  public String url;
  public String title;
  public String providerName;
  public List<Video> videos;

  public static class Video implements Serializable {
    private static final long serialVersionUID = 5275481602493515600L;
    public String url;
    public String quality;
    public String downloadPath;
    public boolean isAdvertisement;
  }
}
