/*
 * Serializable section of cards with a title, a subtitle, a display Style (DEFAULT is its only
 * value), a maxLine count and an action.
 */
package com.brarofen.p4.video2.simba.http.model;

import java.io.Serializable;
import java.util.List;

public class Section implements Serializable {

  private static final long serialVersionUID = -3859587242965721706L;

  public enum Style {
    DEFAULT
  }

  public long id;
  public String title;
  public String subTitle;
  public Style style;
  public int maxLine;
  public Action action;
  public List<Card> cards;

}
