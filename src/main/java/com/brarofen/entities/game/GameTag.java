/*
 * Serializable description of one game tag, with an id, name, type, icon, configure link and
 * colour pair. It has only getters, so values come from reflection-based binding or
 * deserialization.
 */
package com.brarofen.entities.game;

import java.io.Serializable;

public class GameTag implements Serializable {
  private TagColor color;
  private String configureUrl;
  private String icon;
  private long tagId;
  private String tagName;
  private int tagType;

  public TagColor getColor() {
    return this.color;
  }

  public String getConfigureUrl() {
    return this.configureUrl;
  }

  public String getIcon() {
    return this.icon;
  }

  public long getTagId() {
    return this.tagId;
  }

  public String getTagName() {
    return this.tagName;
  }

  public int getTagType() {
    return this.tagType;
  }

  /**
   * Non-static inner class, so each TagColor holds a hidden reference to an enclosing GameTag. It
   * cannot be built without one, and Java serialization writes that outer instance too.
   */
  public class TagColor implements Serializable {
    private String normal;
    private String pressed;

    public String getNormal() {
      return this.normal;
    }

    public String getPressed() {
      return this.pressed;
    }

  }
}
