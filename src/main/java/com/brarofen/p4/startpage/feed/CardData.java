package com.brarofen.p4.startpage.feed;

import com.google.gson.JsonElement;

/**
 * One card of the start page feed as the server sends it: its type, its texts and its content,
 * which the card type's generator parses.
 */
public class CardData {

  private String type;
  private String cardTypeName;
  private String title;
  private String subtitle;
  private String imageUrl;
  private boolean enabled;
  private JsonElement content;

  public CardData() {
  }

  /** A card attached inside another one: its type and content. */
  public CardData(String type, JsonElement content) {
    this.type = type;
    this.content = content;
  }

  public String getType() {
    return type;
  }

  public String getCardTypeName() {
    return cardTypeName;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public JsonElement getContent() {
    return content;
  }
}
