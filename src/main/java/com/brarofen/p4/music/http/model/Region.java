/*
 * Groups entries under an id and a title. Each Entry holds a title, a url, a urlExt and a
 * hasSubType flag. Entry is a non-static inner class, so each entry is tied to a Region instance.
 */
package com.brarofen.p4.music.http.model;

import java.io.Serializable;
import java.util.List;

public class Region implements Serializable {
  private static final long serialVersionUID = -8060867737165096325L;

  public int id;
  public String title;
  public List<Entry> entries;

  public class Entry implements Serializable {
    private static final long serialVersionUID = 3203542890875163016L;

    public String title;
    public boolean hasSubType;
    public String url;
    public String urlExt;
  }
}
