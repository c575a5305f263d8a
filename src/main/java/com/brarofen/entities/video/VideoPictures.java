package com.brarofen.entities.video;

import java.io.Serializable;
import java.util.List;

public class VideoPictures implements Serializable {

  // Large and small picture URLs, keyed "l" and "s" in the serialized form.
  List<String> l;
  List<String> s;

  public List<String> getL() {
    return l;
  }

  public List<String> getS() {
    return s;
  }

}
