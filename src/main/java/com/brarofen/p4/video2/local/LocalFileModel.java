/*
 * Serializable record of one downloaded file: its path, byte size, storage-space flag, sharpness
 * and whether it is an ad.
 */
package com.brarofen.p4.video2.local;

import com.brarofen.p4.video.model.VideoSharpness;

import java.io.Serializable;

public class LocalFileModel implements Serializable {

  private static final long serialVersionUID = -8445143082758771810L;

  public String filePath;

  public long size;
  public boolean isPrivateFileNameSpace;
  public VideoSharpness videoSharpness;
  public boolean isAds;
}
