/*
 * Serializable page entry that can hold a card, a section and a list of banners.
 */
package com.brarofen.p4.video2.simba.http.model;

import java.io.Serializable;
import java.util.List;

public class PageItem implements Serializable {

  private static final long serialVersionUID = 7749329851944553864L;

  public Card card;
  public Section section;
  public List<Banner> banners;

}
