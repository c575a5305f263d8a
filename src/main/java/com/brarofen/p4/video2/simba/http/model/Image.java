/*
 * Serializable image reference holding an identifier string and its URL.
 */
package com.brarofen.p4.video2.simba.http.model;

import java.io.Serializable;

public class Image implements Serializable {

  private static final long serialVersionUID = -7147572287957473485L;

  public String id;
  public String url;

}
