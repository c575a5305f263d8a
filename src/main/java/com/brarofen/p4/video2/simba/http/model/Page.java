/*
 * Serializable page with identity and text fields, a cover image, a list of PageItem entries and a
 * next-page URL string.
 */
package com.brarofen.p4.video2.simba.http.model;

import java.io.Serializable;
import java.util.List;

public class Page implements Serializable {

  private static final long serialVersionUID = -253775212654454858L;

  public long id;
  public String name;
  public String title;
  public String description;
  public Image cover;
  public List<PageItem> entries;
  public String nextPageUrl;
}
