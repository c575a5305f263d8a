package com.brarofen.entities.app;

import java.io.Serializable;

/**
 * A data pack (game data for one GPU type) that comes with an app.
 */
public class ExtensionPack implements Serializable {

  private String humansize;
  private String type;
  private String url;
  private long size;
  private String md5;

  public String getHumansize() {
    return humansize;
  }

  public String getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public long getSize() {
    return size;
  }

  public String getMd5() {
    return md5;
  }
}
