/*
 * Serializable video description holding the page URL, title, provider and a list of Video
 * streams. Each stream's quality and fileType are plain strings; the constants name the expected
 * values (NORMAL, HIGH or SUPER for quality, MP4 or M3U8 for type), but nothing here enforces
 * them.
 */
package com.brarofen.p4.webdownload.model;

import java.io.Serializable;
import java.util.List;

public class PlayExpJsVideoInfo implements Serializable {

  private static final long serialVersionUID = 2321679528694583081L;
  public String url;
  public String title;
  public String providerName;
  public List<Video> videos;

  public static class Video implements Serializable {
    private static final long serialVersionUID = 5275481602493515600L;
    public static final String QUALITY_NORMAL = "NORMAL";
    public static final String QUALITY_HIGH = "HIGH";
    public static final String QUALITY_SUPER = "SUPER";
    public static final String TYPE_MP4 = "MP4";
    public static final String TYPE_M3U8 = "M3U8";
    public String url;
    public String quality;
    public String fileType;
    public boolean isAdvertisement;
  }
}
