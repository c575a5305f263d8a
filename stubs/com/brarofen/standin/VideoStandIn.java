package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the video API's play endpoint: what playing one episode needs, the video and the
 * episode with its play sources, looked up in the "videos" and "video_episodes" collections of
 * src/test/resources/standin/store_video.json.
 */
public final class VideoStandIn {

  private VideoStandIn() {
  }

  public static void register(final StandInServer server) {
    server.addEndpoint("/api/v1/video/play", request -> {
      JsonElement video = find(server.collection("videos"), request.param("videoId", ""));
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
}
