/*
 * One episode of a video: its cover, dates, number, status, and the links for playing and
 * downloading it. Download links come in two lists, downloadUrls and privateDownloadUrls. Each
 * holds DownloadUrlInfo entries whose sharpness map links string keys to SharpnessDownloadInfo.
 * Play links are PlayInfo entries. Only downloadUrls has a setter.
 */
package com.brarofen.entities.video;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VideoEpisodeInfo implements Serializable {

  private Cover cover;
  private String description;
  private List<DownloadUrlInfo> downloadUrls;
  private long episodeDate;
  private int episodeNum;
  /**
   * Primitive flags that default to false when unset; each has an is-getter.
   */
  private boolean noDownloadUrls;
  private boolean noPlayExpDownloadUrls;
  private boolean noPlayInfos;
  private boolean noPrivateDownloadUrls;
  private List<DownloadUrlInfo> privateDownloadUrls;
  private int itemStatus;
  private int month;
  private int year;
  private long id;
  private List<PlayInfo> playInfo;
  private long updatedDate;
  private String title;
  /**
   * Stored under a snake-case name; getVideoId exposes it.
   */
  private long video_id;

  public Cover getCover() {
    return cover;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Builds the identity from id alone: id 42 gives "42", and an unset id gives "0", so episodes
   * without an id share one identity.
   */
  public String getDownloadIdentity() {
    return String.valueOf(id);
  }

  public List<DownloadUrlInfo> getDownloadUrls() {
    return downloadUrls;
  }

  public long getEpisodeDate() {
    return episodeDate;
  }

  public int getEpisodeNum() {
    return episodeNum;
  }

  public long getId() {
    return id;
  }

  public int getItemStatus() {
    return itemStatus;
  }

  public int getMonth() {
    return month;
  }

  public List<PlayInfo> getPlayInfo() {
    return playInfo;
  }

  public List<DownloadUrlInfo> getPrivateDownloadUrls() {
    return privateDownloadUrls;
  }

  public String getTitle() {
    return title;
  }

  public long getUpdatedDate() {
    return updatedDate;
  }

  public long getVideoId() {
    return video_id;
  }

  public int getYear() {
    return year;
  }

  public boolean isNoDownloadUrls() {
    return noDownloadUrls;
  }

  public boolean isNoPlayExpDownloadUrls() {
    return noPlayExpDownloadUrls;
  }

  public boolean isNoPlayInfos() {
    return noPlayInfos;
  }

  public boolean isNoPrivateDownloadUrls() {
    return noPrivateDownloadUrls;
  }

  public void setDownloadUrls(List<DownloadUrlInfo> downloadUrls) {
    this.downloadUrls = downloadUrls;
  }

  /**
   * Cover image pair. The two-argument constructor takes s before l, and the no-argument
   * constructor leaves both null.
   */
  public static class Cover implements Serializable {

    private static final long serialVersionUID = -4485255451222696810L;
    private String s;
    private String l;

    public Cover() {
    }

    public Cover(String s, String l) {
      this.s = s;
      this.l = l;
    }

    public String getL() {
      return l;
    }

    public String getS() {
      return s;
    }

    /**
     * new Cover("a", "b") gives "Cover [s=a, l=b]"; a null field prints as "null".
     */
    @Override
    public String toString() {
      return "Cover [s=" + s + ", l=" + l + "]";
    }

  }

  /**
   * Download source with a provider name, a size, an int promotType, and a map from a string key
   * to per-quality details. getSharpness returns that map itself.
   */
  public static class DownloadUrlInfo implements Serializable {

    int promotType;
    String providerName;
    Map<String, SharpnessDownloadInfo> sharpness;
    long size;

    public int getPromotType() {
      return promotType;
    }

    public String getProviderName() {
      return providerName;
    }

    public Map<String, SharpnessDownloadInfo> getSharpness() {
      return sharpness;
    }

    public long getSize() {
      return size;
    }
  }

  /**
   * Details for one quality: a url and an accelUrl, a sharpnessName, a size and a runtime, all in
   * public fields.
   */
  public static class SharpnessDownloadInfo implements Serializable {

    public String accelUrl;
    public long runtime;
    public String sharpnessName;
    public long size;
    public String url;
  }

}
