package com.brarofen.download.model;

import java.io.Serializable;

/**
 * One clip of a media file that is served in parts: its url, length in bytes and duration.
 */
public class ClipInfo implements Serializable {

  private String url;
  private long size;
  private long duration;

  public String getUrl() {
    return url;
  }

  public long getSize() {
    return size;
  }

  public long getDuration() {
    return duration;
  }
}
