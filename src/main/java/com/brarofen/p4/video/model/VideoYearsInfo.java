package com.brarofen.p4.video.model;

import java.io.Serializable;

/** A span of release years videos can be filtered by, e.g. "2000s" from 2000 to 2009. */
public class VideoYearsInfo implements Serializable {
  private static final long serialVersionUID = 1L;

  private String name;
  private int begin;
  private int end;

  public String getName() {
    return name;
  }

  public int getBegin() {
    return begin;
  }

  public int getEnd() {
    return end;
  }
}
