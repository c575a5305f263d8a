package com.brarofen.p4.startpage.feed.card;

import com.google.gson.JsonObject;

public class SelfUpdateCardGenerator extends JsonCardGenerator<JsonObject> {

  public SelfUpdateCardGenerator() {
    super(JsonObject.class);
  }
}
