/*
 * A small serializable picture record with three public string fields and a copy method.
 */
package com.brarofen.entities.music;

import java.io.Serializable;

public class MusicPicture implements Serializable {

  private static final long serialVersionUID = -2616941304877652918L;
  public String b;
  public String l;
  public String s;

  /**
   * Builds a new instance through the constructor and copies the three references, giving a
   * shallow copy. It does not call Object.clone, so it needs no Cloneable.
   */
  @Override
  public MusicPicture clone() {
    MusicPicture r = new MusicPicture();
    r.s = s;
    r.l = l;
    r.b = b;
    return r;
  }
}
