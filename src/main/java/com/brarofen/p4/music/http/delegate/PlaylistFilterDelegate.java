package com.brarofen.p4.music.http.delegate;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.http.processor.GsonProcessor;
import com.brarofen.p4.music.http.model.FilterItem;
import com.brarofen.p4.music.http.request.MusicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.List;

/** The playlist filters (music/playlist_filters of the music API): a name and a cover each. */
public final class PlaylistFilterDelegate extends GZipHttpDelegate<MusicRequestBuilder, List<FilterItem>> {

  public PlaylistFilterDelegate() {
    super(new MusicRequestBuilder() {
      @Override
      protected String getPath() {
        return "playlist_filters";
      }
    }, new GsonProcessor<List<FilterItem>>() {
      @Override
      public List<FilterItem> process(String jsonString) {
        return gson.fromJson(gson.fromJson(jsonString, JsonObject.class).get("filters"),
            new TypeToken<List<FilterItem>>() {}.getType());
      }
    });
  }
}
