package com.brarofen.p4.video.model;

import java.io.Serializable;

/** A region videos can be filtered by. */
public class VideoAreasInfo implements Serializable {
  private static final long serialVersionUID = 1L;

  private String name;

  public String getName() {
    return name;
  }
}
