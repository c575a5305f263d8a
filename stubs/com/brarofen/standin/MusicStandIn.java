package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN: the store's music search web API (com.brarofen.p4.music.http.request
 * .SearchMusicRequestBuilder without a query, as the song, album, playlist and singer lists use
 * it), which can't be had, on the stand-in server. The records are in standin/store_music.json
 * ("music_songs", "music_albums", "music_playlists", "music_singers"); the list is picked by
 * content_type, filtered by the album, playlist_id and singer parameters and paged by current
 * (the page, 20 records each).
 */
public final class MusicStandIn {

  private static final int PAGE_SIZE = 20;

  private MusicStandIn() {}

  static void register(final StandInServer server) {
    registerDetails(server);
    // {"current", "total", "result": [...]}, the answer MusicSearchResult reads.
    server.addEndpoint("/api/v1/search/", request -> {
      String type = request.param("content_type", "song");
      JsonArray found = new JsonArray();
      for (JsonElement element : server.collection("music_" + type + "s")) {
        JsonObject record = element.getAsJsonObject();
        if (matches(record, "album", request.params.get("album"))
            && matches(record, "playlist_id", request.params.get("playlist_id"))
            && matches(record, "singer", request.params.get("singer"))) {
          found.add(record);
        }
      }
      int page = Math.max(0, request.intParam("current", 0));
      JsonArray result = new JsonArray();
      for (int i = page * PAGE_SIZE; i < found.size() && i < (page + 1) * PAGE_SIZE; i++) {
        result.add(found.get(i));
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("current", page);
      answer.addProperty("total", found.size());
      answer.add("result", result);
      return answer;
    });
  }

  /**
   * The detail pages: a playlist with its songs (those whose playlist_id is its id), a ranking
   * ("music_rankings") with, in each issue, the songs its song_ids name. Unknown id: 404.
   */
  static void registerDetails(final StandInServer server) {
    server.addEndpoint("/v1/music/playlist", request -> {
      JsonObject playlist = find(server.collection("music_playlists"), request.param("id", ""));
      if (playlist == null) {
        return null;
      }
      playlist = playlist.deepCopy();
      JsonArray songs = new JsonArray();
      for (JsonElement song : server.collection("music_songs")) {
        if (matches(song.getAsJsonObject(), "playlist_id", playlist.get("id").getAsString())) {
          songs.add(song);
        }
      }
      playlist.add("songs", songs);
      return playlist;
    });
    server.addEndpoint("/v1/music/ranking", request -> {
      JsonObject ranking = find(server.collection("music_rankings"), request.param("id", ""));
      if (ranking == null) {
        return null;
      }
      ranking = ranking.deepCopy();
      for (JsonElement issue : ranking.getAsJsonArray("issues")) {
        JsonArray songs = new JsonArray();
        for (JsonElement id : issue.getAsJsonObject().getAsJsonArray("song_ids")) {
          JsonObject song = find(server.collection("music_songs"), id.getAsString());
          if (song != null) {
            songs.add(song);
          }
        }
        issue.getAsJsonObject().add("songs", songs);
      }
      return ranking;
    });
  }

  private static JsonObject find(JsonArray records, String id) {
    for (JsonElement record : records) {
      if (matches(record.getAsJsonObject(), "id", id)) {
        return record.getAsJsonObject();
      }
    }
    return null;
  }

  /** No wanted value passes every record; else the record's field must hold it. */
  private static boolean matches(JsonObject record, String field, String wanted) {
    if (wanted == null || wanted.isEmpty()) {
      return true;
    }
    return record.has(field) && record.get(field).getAsString().equals(wanted);
  }
}
