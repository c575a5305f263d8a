package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN: the store's music search web API (com.brarofen.p4.music.http.request
 * .SearchMusicRequestBuilder without a query, as the song, album, playlist and singer lists use
 * it), which can't be had, on the stand-in server. The records are in standin/store_music.json
 * ("music_songs", "music_albums", "music_playlists", "music_singers"); the list is picked by
 * content_type, filtered by the album, playlist_id, singer, region and tags parameters and paged by current
 * (the page, 20 records each); with sectionResult=true the albums come in sections by release
 * year. Also the rankings list, the details of a playlist and a ranking, and the editor's choice
 * topic (/api/v1/topics/music_choice) made of the albums and the songs.
 */
public final class MusicStandIn {

  private static final int PAGE_SIZE = 20;

  private MusicStandIn() {}

  static void register(final StandInServer server) {
    registerDetails(server);
    registerChoice(server);
    // {"current", "total", "result": [...]}, the answer MusicSearchResult reads.
    server.addEndpoint("/api/v1/search/", request -> {
      String type = request.param("content_type", "song");
      JsonArray found = new JsonArray();
      for (JsonElement element : server.collection("music_" + type + "s")) {
        JsonObject record = element.getAsJsonObject();
        if (matches(record, "album", request.params.get("album"))
            && matches(record, "playlist_id", request.params.get("playlist_id"))
            && matches(record, "singer", request.params.get("singer"))
            && matches(record, "region", request.params.get("region"))
            && tagged(record, request.params.get("tags"))) {
          found.add(record);
        }
      }
      if ("true".equals(request.params.get("sectionResult"))) {
        return sections(found, request);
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
    // The rankings, paged by start and max, each as its detail: {"total", "rankings": [...]}.
    server.addEndpoint("/v1/music/rankings", request -> {
      JsonArray all = server.collection("music_rankings");
      int start = Math.max(0, request.intParam("start", 0));
      int max = request.intParam("max", PAGE_SIZE);
      JsonArray rankings = new JsonArray();
      for (int i = start; i < all.size() && i < start + max; i++) {
        rankings.add(ranking(server, all.get(i).getAsJsonObject().get("id").getAsString()));
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("total", all.size());
      answer.add("rankings", rankings);
      return answer;
    });
    server.addEndpoint("/v1/music/ranking", request -> ranking(server, request.param("id", "")));
    // The music editor's choice topic: a section of the albums and one of the songs, each with
    // a button that opens its whole list; a page past the first has no sections.
    server.addEndpoint("/api/v1/topics/music_choice", request -> {
      JsonArray sections = new JsonArray();
      if (request.intParam("start", 0) == 0) {
        sections.add(choiceSection(server, "album", "New albums"));
        sections.add(choiceSection(server, "song", "New songs"));
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("name", "Editor's choice");
      answer.add("sections", sections);
      return answer;
    });
  }

  /**
   * The editor's choice lists: the tags of a list (one a singer, each naming its list's URL), the
   * albums or songs of a singer paged by start and max ({"total", "result"}), and the past choice
   * topics, a section for each album with its songs.
   */
  static void registerChoice(final StandInServer server) {
    for (final String type : new String[] {"album", "song"}) {
      server.addEndpoint("/v1/music/lastest/" + type, request -> {
        JsonArray tags = new JsonArray();
        for (JsonElement singer : server.collection("music_singers")) {
          JsonObject tag = new JsonObject();
          tag.addProperty("title", singer.getAsJsonObject().get("name").getAsString());
          tag.addProperty("url", "http://music-api.example/v1/music/choice/" + type + "?singer="
              + singer.getAsJsonObject().get("id").getAsString());
          tags.add(tag);
        }
        return tags;
      });
      server.addEndpoint("/v1/music/choice/" + type, request -> {
        String singer = request.param("singer", "");
        JsonArray found = new JsonArray();
        for (JsonElement element : server.collection("music_" + type + "s")) {
          JsonObject record = element.getAsJsonObject();
          if (matches(record, "singer", singer) || sungBy(record, singer)) {
            found.add(record);
          }
        }
        int start = Math.max(0, request.intParam("start", 0));
        JsonArray result = new JsonArray();
        for (int i = start; i < found.size() && i < start + request.intParam("max", PAGE_SIZE); i++) {
          result.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.add("result", result);
        return answer;
      });
    }
    server.addEndpoint("/api/v1/topics/music_choice/history", request -> {
      JsonArray albums = server.collection("music_albums");
      int start = Math.max(0, request.intParam("start", 0));
      JsonArray sections = new JsonArray();
      for (int i = start; i < albums.size() && i < start + request.intParam("max", PAGE_SIZE); i++) {
        JsonObject album = albums.get(i).getAsJsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement song : server.collection("music_songs")) {
          JsonObject record = song.getAsJsonObject();
          if (record.has("albumBean") && record.getAsJsonObject("albumBean").get("id")
              .getAsString().equals(album.get("id").getAsString())) {
            JsonObject item = new JsonObject();
            item.addProperty("contentType", "SONG");
            item.add("content", record);
            items.add(item);
          }
        }
        JsonObject section = new JsonObject();
        section.addProperty("name", album.get("name").getAsString());
        section.add("items", items);
        sections.add(section);
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("total", albums.size());
      answer.add("sections", sections);
      return answer;
    });
  }

  /** No wanted tag passes every record; else the record's tags must hold it. */
  private static boolean tagged(JsonObject record, String tag) {
    if (tag == null || tag.isEmpty()) {
      return true;
    }
    if (record.has("tags")) {
      for (JsonElement each : record.getAsJsonArray("tags")) {
        if (each.getAsString().equals(tag)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Whether one of the record's singers has the id. */
  private static boolean sungBy(JsonObject record, String singerId) {
    if (record.has("singers")) {
      for (JsonElement singer : record.getAsJsonArray("singers")) {
        if (singer.getAsJsonObject().get("id").getAsString().equals(singerId)) {
          return true;
        }
      }
    }
    return false;
  }

  private static JsonObject choiceSection(StandInServer server, String type, String name) {
    JsonArray items = new JsonArray();
    for (JsonElement record : server.collection("music_" + type + "s")) {
      JsonObject item = new JsonObject();
      item.addProperty("contentType", type.toUpperCase());
      item.add("content", record);
      items.add(item);
    }
    JsonObject action = new JsonObject();
    action.addProperty("name", "More");
    action.addProperty("type", "OPEN_URL");
    action.addProperty("url", "wdj://choice/music/" + type);
    JsonObject section = new JsonObject();
    section.addProperty("name", name);
    section.add("items", items);
    section.add("action", action);
    return section;
  }

  /**
   * The album tab of a singer (sectionResult=true): the found records from start, at most max,
   * grouped into sections by release year in the order they come, each item {contentType,
   * content}: {"total", "sections": [{"name", "items"}]}.
   */
  private static JsonObject sections(JsonArray found, StandInServer.Request request) {
    int start = Math.max(0, request.intParam("start", 0));
    int max = request.intParam("max", PAGE_SIZE);
    java.util.Map<String, JsonArray> byYear = new java.util.LinkedHashMap<String, JsonArray>();
    for (int i = start; i < found.size() && i < start + max; i++) {
      JsonObject record = found.get(i).getAsJsonObject();
      String year = record.has("releaseDate") ? String.valueOf(java.time.Instant
          .ofEpochMilli(record.get("releaseDate").getAsLong()).atZone(java.time.ZoneOffset.UTC)
          .getYear()) : "";
      JsonObject item = new JsonObject();
      item.addProperty("contentType", request.param("content_type", "song").toUpperCase());
      item.add("content", record);
      byYear.computeIfAbsent(year, key -> new JsonArray()).add(item);
    }
    JsonArray sections = new JsonArray();
    for (java.util.Map.Entry<String, JsonArray> entry : byYear.entrySet()) {
      JsonObject section = new JsonObject();
      section.addProperty("name", entry.getKey());
      section.add("items", entry.getValue());
      sections.add(section);
    }
    JsonObject answer = new JsonObject();
    answer.addProperty("total", found.size());
    answer.add("sections", sections);
    return answer;
  }

  /** A ranking with, in each issue, the songs its song_ids name; null if none has the id. */
  private static JsonObject ranking(StandInServer server, String id) {
    JsonObject ranking = find(server.collection("music_rankings"), id);
    if (ranking == null) {
      return null;
    }
    ranking = ranking.deepCopy();
    for (JsonElement issue : ranking.getAsJsonArray("issues")) {
      JsonArray songs = new JsonArray();
      for (JsonElement songId : issue.getAsJsonObject().getAsJsonArray("song_ids")) {
        JsonObject song = find(server.collection("music_songs"), songId.getAsString());
        if (song != null) {
          songs.add(song);
        }
      }
      issue.getAsJsonObject().add("songs", songs);
    }
    return ranking;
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
