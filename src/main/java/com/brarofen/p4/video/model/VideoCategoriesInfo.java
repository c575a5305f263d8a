package com.brarofen.p4.video.model;

import java.io.Serializable;

/** A category videos can be filtered by. */
public class VideoCategoriesInfo implements Serializable {
  private static final long serialVersionUID = 1L;

  private String name;

  public String getName() {
    return name;
  }
}
