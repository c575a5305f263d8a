/*
 * A plain serializable pair of a display name and a URL.
 */
package com.brarofen.p4.music.http.model;

import java.io.Serializable;

public class FilterItem implements Serializable {
  private static final long serialVersionUID = -5106571018336880902L;

  public String name;
  public String url;

}
