/*
 * Serializable holder of one Android image; getImageUrl returns its URL, or null when that image
 * is absent.
 */
package com.brarofen.p4.video2.simba.http.model;

import java.io.Serializable;

public class ImageSet implements Serializable {

  private static final long serialVersionUID = -7293337541622187171L;

  public Image android;

  public String getImageUrl() {
    return android == null ? null : android.url;
  }
}
