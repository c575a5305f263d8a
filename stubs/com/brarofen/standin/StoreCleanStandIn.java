package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * STAND-IN: the store's app-wash and subscribe web APIs (com.brarofen.xibaibai.http.request.
 * WashRequest, com.brarofen.p4.subscribe.task.SubscribeTask), which can't be had, on the stand-in
 * server. Data in standin/store_clean.json: the wash verdicts ("wash_verdicts": an app, optionally
 * one signature of it, what is wrong and what to do) and the publishers ("subscribe_publishers",
 * each with the uids of its "subscribers"). A publisher is answered as the request's "uid" sees
 * it: subscribed or not.
 */
public final class StoreCleanStandIn {

  private StoreCleanStandIn() {}

  static void register(final StandInServer server) {
    // The wash: one result for each posted app that a verdict names (by package, and by signature
    // when the verdict gives one).
    server.addEndpoint("/v1/apps/wash", request -> {
      JsonArray results = new JsonArray();
      String data = request.param("data", null);
      if (data == null) {
        return StandInServer.Response.json(400, error("no data"));
      }
      for (JsonElement element : JsonParser.parseString(data).getAsJsonObject()
          .getAsJsonArray("apks")) {
        JsonObject apk = element.getAsJsonObject();
        JsonObject verdict = verdict(server, apk);
        if (verdict != null) {
          JsonObject result = new JsonObject();
          result.add("sourceApk", apk);
          JsonObject function = new JsonObject();
          function.addProperty("type", verdict.get("type").getAsString());
          result.add("function", function);
          JsonObject suggestion = new JsonObject();
          suggestion.addProperty("name", verdict.get("suggestionName").getAsString());
          suggestion.addProperty("action", verdict.get("action").getAsString());
          result.add("suggestion", suggestion);
          result.addProperty("summary", verdict.get("summary").getAsString());
          if (verdict.has("candidatePackageName")) {
            JsonObject candidateApk = new JsonObject();
            candidateApk.addProperty("packageName",
                verdict.get("candidatePackageName").getAsString());
            candidateApk.addProperty("title", apk.get("title").getAsString());
            JsonObject candidate = new JsonObject();
            candidate.add("apk", candidateApk);
            JsonArray candidates = new JsonArray();
            candidates.add(candidate);
            result.add("candidateApks", candidates);
          }
          results.add(result);
        }
      }
      return results;
    });
    server.addEndpoint("/api/v1/publisher", request -> {
      for (JsonElement element : server.collection("subscribe_publishers")) {
        if (request.param("id", "").equals(element.getAsJsonObject().get("id").getAsString())) {
          return seenBy(element.getAsJsonObject(), request.param("uid", ""));
        }
      }
      return null;
    });
    // The user's publishers, those to explore and the guide's, filtered by the parameters of the
    // same name (subscribed, categoryId) as the user sees them, and paged by start and max.
    for (final String list : new String[] {"subscribed", "explore", "guide"}) {
      server.addEndpoint("/api/v1/publisher/" + list, request -> {
        JsonArray found = new JsonArray();
        for (JsonElement element : server.collection("subscribe_publishers")) {
          JsonObject publisher = seenBy(element.getAsJsonObject(), request.param("uid", ""));
          if (wanted(publisher, "subscribed", request)
              && wanted(publisher, "categoryId", request)) {
            found.add(publisher);
          }
        }
        int start = Math.min(Math.max(0, request.intParam("start", 0)), found.size());
        int max = request.intParam("max", 20);
        JsonArray page = new JsonArray();
        for (int i = start; i < found.size() && (max <= 0 || i < start + max); i++) {
          page.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.addProperty("start", start);
        answer.add("guide".equals(list) ? "publishers" : "items", page);
        return answer;
      });
    }
    // Subscribing to a publisher, or unsubscribing: the publisher's record keeps its subscribers.
    server.addEndpoint("/api/v1/subscribe/", request -> {
      String id = request.param("id", "");
      String uid = request.param("uid", "");
      String action = request.param("action", "");
      if (!"subscribe".equals(action) && !"unsubscribe".equals(action)) {
        return StandInServer.Response.json(400, error("unknown action " + action));
      }
      for (JsonElement element : server.collection("subscribe_publishers")) {
        JsonObject publisher = element.getAsJsonObject();
        if (id.equals(publisher.get("id").getAsString())) {
          publisher.getAsJsonArray("subscribers").remove(new JsonPrimitive(uid));
          if ("subscribe".equals(action)) {
            publisher.getAsJsonArray("subscribers").add(uid);
          }
          return seenBy(publisher, uid);
        }
      }
      return StandInServer.Response.json(404, error("no publisher " + id));
    });
  }

  /** A publisher as one user sees it: subscribed when the user is among its subscribers. */
  static JsonObject seenBy(JsonObject publisher, String uid) {
    JsonObject seen = publisher.deepCopy();
    JsonElement subscribers = seen.remove("subscribers");
    seen.addProperty("subscribed", subscribers != null
        && subscribers.getAsJsonArray().contains(new JsonPrimitive(uid)));
    return seen;
  }

  private static boolean wanted(JsonObject publisher, String field, StandInServer.Request request) {
    String wanted = request.param(field, "");
    return wanted.isEmpty()
        || publisher.has(field) && wanted.equals(publisher.get(field).getAsString());
  }

  private static JsonObject verdict(StandInServer server, JsonObject apk) {
    for (JsonElement element : server.collection("wash_verdicts")) {
      JsonObject verdict = element.getAsJsonObject();
      if (verdict.get("packageName").getAsString().equals(string(apk, "packageName"))
          && (!verdict.has("signature")
              || verdict.get("signature").getAsString().equals(string(apk, "signature")))) {
        return verdict;
      }
    }
    return null;
  }

  private static String string(JsonObject object, String name) {
    return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
  }

  private static JsonObject error(String message) {
    JsonObject error = new JsonObject();
    error.addProperty("error", message);
    return error;
  }
}
