package com.brarofen.p4.startpage.feed.card;

import com.google.gson.JsonObject;

public class BackupCardGenerator extends JsonCardGenerator<JsonObject> {

  public BackupCardGenerator() {
    super(JsonObject.class);
  }
}
