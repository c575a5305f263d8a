package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * STAND-IN: the store's app-comment and gift web APIs that change data (posting a comment,
 * taking a gift), which can't be had, on the stand-in server. A posted comment joins the
 * "app_comments" records of standin/store_app.json, newest first, so "comments/list" lists it;
 * taking a gift answers its code when the gift exists and has some left, 404 otherwise.
 */
public final class AppStandIn {

  private AppStandIn() {}

  static void register(final StandInServer server) {
    server.addEndpoint("/v1/comments/add", request -> {
      String packageName = request.param("packageName", "");
      String content = request.param("content", "");
      if (packageName.isEmpty() || content.isEmpty()) {
        return StandInServer.Response.json(400, error("packageName and content are needed"));
      }
      JsonObject comment = new JsonObject();
      comment.addProperty("packageName", packageName);
      comment.addProperty("content", content);
      String enjoy = request.param("enjoy", "UNKNOWN");
      if (!"UNKNOWN".equals(enjoy)) {
        comment.addProperty("enjoy", "YES".equals(enjoy));
      }
      comment.addProperty("authorId", request.param("uid", ""));
      comment.addProperty("authorName", request.param("authorName", ""));
      comment.addProperty("date", new SimpleDateFormat("yyyy-M-d").format(new Date()));
      synchronized (server) {
        // newest first
        JsonArray comments = server.collection("app_comments");
        JsonArray reordered = new JsonArray();
        reordered.add(comment);
        reordered.addAll(comments);
        while (comments.size() > 0) {
          comments.remove(0);
        }
        comments.addAll(reordered);
      }
      return comment;
    });
    server.addEndpoint("/v1/gifts/take", request -> {
      String id = request.param("id", "");
      for (JsonElement gift : server.collection("gifts")) {
        JsonObject record = gift.getAsJsonObject();
        if (record.get("id").getAsString().equals(id) && record.get("remnantCount").getAsInt() > 0) {
          JsonObject answer = new JsonObject();
          answer.addProperty("id", id);
          answer.addProperty("cdKey", "GIFT-" + id + "-" + Math.abs(request.param("uid", "").hashCode()));
          return answer;
        }
      }
      return StandInServer.Response.json(404, error("no such gift left"));
    });
  }

  private static JsonObject error(String message) {
    JsonObject error = new JsonObject();
    error.addProperty("error", message);
    return error;
  }
}
