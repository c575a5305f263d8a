/*
 * Serializable holder of a remote plugin's name, version, MD5, size, URL and upgrade flag.
 */
package com.brarofen.p4.plugin.download;

import java.io.Serializable;

@SuppressWarnings("serial")
public class RemotePluginInfo implements Serializable {
  public String name;
  public int version;
  public String md5;
  public long size;
  public String url;
  public boolean upgrade;

}
