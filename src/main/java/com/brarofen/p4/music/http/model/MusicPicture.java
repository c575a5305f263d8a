/*
 * Holds three image strings, b, l and s; clone returns a new picture with the same three values.
 */
package com.brarofen.p4.music.http.model;

import java.io.Serializable;

public class MusicPicture implements Serializable {
  private static final long serialVersionUID = -2616941304877652918L;

  public String b;
  public String l;
  public String s;

  @Override
  public MusicPicture clone() {
    MusicPicture picture = new MusicPicture();
    picture.s = s;
    picture.l = l;
    picture.b = b;
    return picture;
  }
}
