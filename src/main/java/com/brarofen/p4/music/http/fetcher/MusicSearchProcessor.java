package com.brarofen.p4.music.http.fetcher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.processor.ContentProcessor;
import com.brarofen.p4.music.http.model.MusicSearchResult;
import com.brarofen.rpc.http.exception.ContentParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items of one page of a music search answer as the given model.
 */
final class MusicSearchProcessor<T> extends ContentProcessor<List<T>> {
  private final Class<T> itemClass;

  MusicSearchProcessor(Class<T> itemClass) {
    this.itemClass = itemClass;
  }

  @Override
  public List<T> process(String content) throws ContentParseException {
    List<T> items = new ArrayList<T>();
    try {
      MusicSearchResult result = GsonHolder.getGson().fromJson(content, MusicSearchResult.class);
      if (result != null && result.result != null) {
        for (JsonObject item : result.result) {
          items.add(GsonHolder.getGson().fromJson(item, itemClass));
        }
      }
    } catch (JsonParseException e) {
      throw new ContentParseException(e.getMessage(), content);
    }
    return items;
  }
}
