package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the video API's play endpoint: what playing one episode needs, the video and the
 * episode with its play sources, looked up in "videos" (or "video_search") and "video_episodes" of
 * src/test/resources/standin/store_video.json; and the video search (VideoSearchRequestBuilder,
 * as the anime lists use it) over the "video_search" collection: filtered by content_type,
 * subType, categories and person, ordered by rank_type and paged by start and max; and the lists
 * of the "videos" collection: by type, region and person (an actor or director), and by tag.
 */
public final class VideoStandIn {

  private VideoStandIn() {
  }

  private static final String SEARCH_PATH = "/api/v1/search/";

  public static void register(final StandInServer server) {
    // The music search has the same path: a request without the video search's "emax" parameter
    // goes on to the answer registered before this one.
    final StandInServer.Handler earlier = server.endpoint(SEARCH_PATH);
    server.addEndpoint(SEARCH_PATH, request -> {
      if (!request.params.containsKey("emax")) {
        return earlier == null ? null : earlier.handle(request);
      }
      return search(server.collection("video_search"), request);
    });
    server.addEndpoint("/api/v1/video/list", request -> page(filter(server.collection("videos"),
        video -> same(video, "type", request.params.get("type"))
            && same(video, "region", request.params.get("region"))
            && credits(video, request.params.get("person"))), request));
    server.addEndpoint("/api/v1/video/tag", request -> page(filter(server.collection("videos"),
        video -> listed(video.getAsJsonArray("tags"), request.params.get("tag"))), request));
    server.addEndpoint("/api/v1/video/play", request -> {
      JsonElement video = find(server.collection("videos"), request.param("videoId", ""));
      if (video == null) {
        video = find(server.collection("video_search"), request.param("videoId", ""));
      }
      JsonElement episode = find(server.collection("video_episodes"), request.param("episodeId", ""));
      if (video == null || episode == null
          || !request.param("videoId", "").equals(
              episode.getAsJsonObject().get("videoId").getAsString())) {
        return null;
      }
      Map<String, Object> answer = new LinkedHashMap<String, Object>();
      answer.put("video", video);
      answer.put("episode", episode);
      return answer;
    });
  }

  private static JsonElement find(JsonArray records, String id) {
    for (JsonElement record : records) {
      JsonObject object = record.getAsJsonObject();
      if (object.has("id") && object.get("id").getAsString().equals(id)) {
        return record;
      }
    }
    return null;
  }

  private static List<JsonObject> filter(JsonArray records, Predicate<JsonObject> wanted) {
    List<JsonObject> found = new ArrayList<JsonObject>();
    for (JsonElement record : records) {
      if (wanted.test(record.getAsJsonObject())) {
        found.add(record.getAsJsonObject());
      }
    }
    return found;
  }

  private static Map<String, Object> search(JsonArray records, StandInServer.Request request) {
    List<JsonObject> found = filter(records,
        video -> same(video, "type", request.params.get("content_type"))
            && same(video, "subType", request.params.get("subType"))
            && named(video.getAsJsonArray("categories"), request.params.get("categories"))
            && credits(video, request.params.get("person")));
    String order = rankField(request.param("rank_type", ""));
    if (order != null) {
      found.sort(Comparator.comparingDouble(
          (JsonObject video) -> video.has(order) ? video.get(order).getAsDouble() : 0).reversed());
    }
    return page(found, request);
  }

  private static Map<String, Object> page(List<JsonObject> found, StandInServer.Request request) {
    int start = Math.max(0, request.intParam("start", 0));
    int max = Math.max(0, request.intParam("max", 16));
    List<JsonObject> page = found.subList(Math.min(start, found.size()),
        Math.min(start + max, found.size()));
    Map<String, Object> answer = new LinkedHashMap<String, Object>();
    answer.put("total", found.size());
    answer.put("start", start);
    answer.put("videos", page);
    return answer;
  }

  /** The field that a rank type orders by, most first; none keeps the data's order. */
  private static String rankField(String rankType) {
    switch (rankType) {
      case "hot":
        return "downloadCount";
      case "update":
      case "updated_date":
        return "updatedDate";
      case "rate":
        return "rating";
      default:
        return null;
    }
  }

  private static boolean same(JsonObject video, String field, String wanted) {
    return wanted == null || (video.has(field)
        && video.get(field).getAsString().toLowerCase(Locale.ROOT)
            .equals(wanted.toLowerCase(Locale.ROOT)));
  }

  private static boolean named(JsonArray categories, String wanted) {
    if (wanted == null) {
      return true;
    }
    if (categories != null) {
      for (JsonElement category : categories) {
        if (wanted.equals(category.getAsJsonObject().get("name").getAsString())) {
          return true;
        }
      }
    }
    return false;
  }

  /** Whether the person (none: anyone) is among the video's actors or directors. */
  private static boolean credits(JsonObject video, String person) {
    return listed(video.getAsJsonArray("actors"), person)
        || listed(video.getAsJsonArray("directors"), person);
  }

  private static boolean listed(JsonArray names, String wanted) {
    if (wanted == null) {
      return true;
    }
    if (names != null) {
      for (JsonElement name : names) {
        if (wanted.equals(name.getAsString())) {
          return true;
        }
      }
    }
    return false;
  }
}
