package com.brarofen.p4.http.parser;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.processor.ContentProcessor;
import com.brarofen.rpc.http.exception.ContentParseException;

import java.util.List;

/**
 * Parses a web API answer that is a JSON array into a list of models of the given type.
 */
public class GsonListParser<T> extends ContentProcessor<List<T>> {

  private final TypeToken<List<T>> typeToken;

  public GsonListParser(TypeToken<List<T>> typeToken) {
    this.typeToken = typeToken;
  }

  @Override
  public List<T> process(String content) throws ContentParseException {
    try {
      return GsonHolder.getGson().fromJson(content, typeToken.getType());
    } catch (JsonParseException e) {
      throw new ContentParseException(e.getMessage(), content);
    }
  }
}
