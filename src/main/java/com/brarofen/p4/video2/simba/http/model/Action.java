/*
 * Serializable pair of a display title and a URL string.
 */
package com.brarofen.p4.video2.simba.http.model;

import java.io.Serializable;

public class Action implements Serializable {

  private static final long serialVersionUID = 5996459956132105396L;

  public String title;
  public String url;

}
