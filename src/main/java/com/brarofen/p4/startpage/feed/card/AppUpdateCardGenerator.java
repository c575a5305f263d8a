package com.brarofen.p4.startpage.feed.card;

import com.google.gson.JsonObject;

public class AppUpdateCardGenerator extends JsonCardGenerator<JsonObject> {

  public AppUpdateCardGenerator() {
    super(JsonObject.class);
  }
}
