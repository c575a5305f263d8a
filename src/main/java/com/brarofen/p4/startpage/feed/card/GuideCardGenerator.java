package com.brarofen.p4.startpage.feed.card;

import com.google.gson.JsonObject;

public class GuideCardGenerator extends JsonCardGenerator<JsonObject> {

  public GuideCardGenerator() {
    super(JsonObject.class);
  }
}
