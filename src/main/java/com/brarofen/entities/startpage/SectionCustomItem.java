/*
 * Custom section entry held in public mutable fields: primary and default actions, a title, a
 * subtitle, an image URL and an imageType string.
 */
package com.brarofen.entities.startpage;

import java.io.Serializable;

public class SectionCustomItem implements Serializable {

  private static final long serialVersionUID = 3017821202999567663L;
  public StartFeedActionInfo action;
  public StartFeedActionInfo defaultAction;
  public String subTitle;
  public String title;
  public String imageType;
  public String imageUrl;
}
