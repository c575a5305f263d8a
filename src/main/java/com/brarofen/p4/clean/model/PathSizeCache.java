/*
 * Serializable record of a file's absolute path together with the size and modification time last
 * seen for it.
 */
package com.brarofen.p4.clean.model;

import java.io.Serializable;

public class PathSizeCache implements Serializable {

  private static final long serialVersionUID = -7926510170324714474L;

  public String absolutePath;
  public long lastSize;
  public long lastModified;

}
