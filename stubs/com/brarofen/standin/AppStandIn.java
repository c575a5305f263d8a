package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * STAND-IN: the store's app web APIs that need more than a data route, which can't be had, on the
 * stand-in server. The apps related to one app are the others of "app_details" (in
 * standin/store_app.json) that share one of its categories; a posted comment joins the
 * "app_comments" records, newest first, so "comments/list" lists it; taking a gift answers its
 * code when the gift exists and has some left, 404 otherwise. A tag's sub-category pages are the
 * "app_subcategories" records of that tag.
 */
public final class AppStandIn {

  private AppStandIn() {}

  static void register(final StandInServer server) {
    // A tag's sub-category pages ("app_subcategories" whose tag has the asked name), as a bare list.
    server.addEndpoint("/v1/apps/subcategories", request -> {
      String tag = request.param("tag", "");
      JsonArray pages = new JsonArray();
      for (JsonElement page : server.collection("app_subcategories")) {
        if (page.getAsJsonObject().getAsJsonObject("tag").get("name").getAsString().equals(tag)) {
          pages.add(page);
        }
      }
      return pages;
    });
    server.addEndpoint("/v1/apps/related", request -> {
      String packageName = request.param("packageName", "");
      JsonArray apps = server.collection("app_details");
      java.util.Set<String> categories = new java.util.HashSet<String>();
      for (JsonElement app : apps) {
        if (app.getAsJsonObject().get("packageName").getAsString().equals(packageName)) {
          categories.addAll(categoryNames(app.getAsJsonObject()));
        }
      }
      JsonArray related = new JsonArray();
      for (JsonElement app : apps) {
        JsonObject record = app.getAsJsonObject();
        if (!record.get("packageName").getAsString().equals(packageName)
            && !java.util.Collections.disjoint(categories, categoryNames(record))) {
          related.add(record);
        }
      }
      int start = Math.max(0, request.intParam("start", 0));
      int max = request.intParam("max", 20);
      JsonArray page = new JsonArray();
      for (int i = start; i < related.size() && i < start + max; i++) {
        page.add(related.get(i));
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("total", related.size());
      answer.addProperty("start", start);
      answer.add("apps", page);
      return answer;
    });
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

  private static java.util.Set<String> categoryNames(JsonObject app) {
    java.util.Set<String> names = new java.util.HashSet<String>();
    if (app.has("categories")) {
      for (JsonElement category : app.getAsJsonArray("categories")) {
        names.add(category.getAsJsonObject().get("name").getAsString());
      }
    }
    return names;
  }

  private static JsonObject error(String message) {
    JsonObject error = new JsonObject();
    error.addProperty("error", message);
    return error;
  }
}
