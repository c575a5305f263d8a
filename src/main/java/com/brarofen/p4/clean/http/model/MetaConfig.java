package com.brarofen.p4.clean.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * The clean meta data from the server: content types, labels and the white list.
 */
public class MetaConfig implements Serializable {

  private static final long serialVersionUID = 1L;

  public List<GarbageContentType> contentTypes;
  public List<GarbageLabel> labels;
  public List<String> whiteList;
}
