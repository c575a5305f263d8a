package com.brarofen.entities.game;

import java.io.Serializable;

/**
 * The content of one story paragraph; which member is set depends on the paragraph's type.
 */
public class ParagraphContent implements Serializable {

  private String text;
  private String image;

  public String getText() {
    return text;
  }

  public String getImage() {
    return image;
  }
}
