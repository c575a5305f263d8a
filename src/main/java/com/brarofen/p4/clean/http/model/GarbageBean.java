package com.brarofen.p4.clean.http.model;

import java.io.Serializable;

/**
 * One garbage rule as the server sends it; the path (relative to a storage root) and the package
 * name come in EncryptUtils form.
 */
public class GarbageBean implements Serializable {

  private static final long serialVersionUID = 1L;

  public int id;
  public int contentType;
  public int pathType;
  public String pathEncrypted;
  public String pkgNameEncrypted;
  public String regPkgName;
  public String subPath;
  public int subPathLevel;
  public int flag;
  public String appName;
  public String title;
  public String desc;
  public String alertInfo;
  public String simpleAlertInfo;
  public long latestModification;
}
