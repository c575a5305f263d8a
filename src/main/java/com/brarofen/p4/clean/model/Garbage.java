/*
 * Common contract for the cleanup items: an id, content type, display texts, icon, path and size.
 * It extends Serializable so that items can be serialized.
 */
package com.brarofen.p4.clean.model;

import com.brarofen.image.ImageUri;

import java.io.Serializable;

public interface Garbage extends Serializable {

  public long getId();

  public int getContentTypeId();

  public String getTitle();

  public String getSubTitle();

  public String getRelativeFilePath();

  public long getGarbageSize();

  public ImageUri getIconURI();

  public boolean showAction();
  
  public String getDescription();
  
  public String getAlertInfo();
  
  public String getSimpleAlertInfo();
  
}
