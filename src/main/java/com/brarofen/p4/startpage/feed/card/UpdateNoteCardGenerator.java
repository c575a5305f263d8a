package com.brarofen.p4.startpage.feed.card;

import com.google.gson.JsonObject;

public class UpdateNoteCardGenerator extends JsonCardGenerator<JsonObject> {

  public UpdateNoteCardGenerator() {
    super(JsonObject.class);
  }
}
