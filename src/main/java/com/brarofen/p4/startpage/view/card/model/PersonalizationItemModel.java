package com.brarofen.p4.startpage.view.card.model;

import java.io.Serializable;

/**
 * One interest of a personalization card, as the server sends it.
 */
public class PersonalizationItemModel implements Serializable {

  private String name;
  private String image;
  private boolean selected;

  public String getName() {
    return name;
  }

  public String getImage() {
    return image;
  }

  public boolean isSelected() {
    return selected;
  }
}
