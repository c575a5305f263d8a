package com.brarofen.entities.video;

import java.io.Serializable;

public class VideoCover implements Serializable {

  // Large and small image URLs, keyed "l" and "s" in the serialized form.
  String l;
  String s;

  public String getL() {
    return l;
  }

  public String getS() {
    return s;
  }

  public void setL(String l) {
    this.l = l;
  }

  public void setS(String s) {
    this.s = s;
  }

}
