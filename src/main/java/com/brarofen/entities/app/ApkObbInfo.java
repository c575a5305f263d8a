package com.brarofen.entities.app;

import java.io.Serializable;

/**
 * An OBB expansion file of an apk: what kind it is, where to get it and its size.
 */
public class ApkObbInfo implements Serializable {

  private String type;
  private String url;
  private long size;
  private String md5;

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
