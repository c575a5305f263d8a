package com.brarofen.p4.startpage.feed.card;

import com.google.gson.JsonObject;

public class FreeFlowCardGenerator extends JsonCardGenerator<JsonObject> {

  public FreeFlowCardGenerator() {
    super(JsonObject.class);
  }
}
