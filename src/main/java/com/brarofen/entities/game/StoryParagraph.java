/*
 * One paragraph of a review story: a content item plus a type that says how to treat it.
 */
package com.brarofen.entities.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoryParagraph implements Serializable {
  private ParagraphContent item;
  private ParagraphType type;

  public ParagraphContent getItem() {
    return this.item;
  }

  public StoryParagraph.ParagraphType getType() {
    return this.type;
  }

  public static enum ParagraphType {
    @SerializedName("text") TEXT,
    @SerializedName("image") IMAGE,
    @SerializedName("quote") QUOTE,
    @SerializedName("space") SPACE;
  }

}
