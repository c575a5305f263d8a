package com.brarofen.p4.startpage.feed.card;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.startpage.feed.CardModelGenerator;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Parses a card's JSON content into its entity type and gives it as the card's content model; a
 * content that doesn't parse gives no model.
 */
abstract class JsonCardGenerator<T> implements CardModelGenerator {

  private static final Gson GSON = new Gson();
  private final Class<T> type;

  JsonCardGenerator(Class<T> type) {
    this.type = type;
  }

  @Override
  public BaseModel createModel(String data) {
    T content;
    try {
      content = GSON.fromJson(data, type);
    } catch (JsonParseException e) {
      return null;
    }
    return content == null ? null : toModel(content);
  }

  protected BaseModel toModel(T content) {
    return new FeedContentModel<T>(content);
  }
}
