package com.brarofen.p4.startpage.feed.card;

import com.google.gson.JsonObject;

public class DarkKnowledgeCardGenerator extends JsonCardGenerator<JsonObject> {

  public DarkKnowledgeCardGenerator() {
    super(JsonObject.class);
  }
}
