/*
 * Serializable public-field record of a JavaScript API entry: its rules text, platform, version,
 * id, type, source, online flag and modification value.
 */
package com.brarofen.p4.webdownload.download.video;

import java.io.Serializable;

public class PlayExpJsApiModel implements Serializable {
  private static final long serialVersionUID = -8902075689228969617L;
  public String v;
  public String rules;
  public String platform;
  public String version;
  public long id;
  public String type;
  public String source;
  public boolean online;
  public long modification;
}
