package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * STAND-IN: the subscribe server's recommended-publisher lists
 * (com.brarofen.p4.subscribe.http.request.RecommendationPublishersRequest), which can't be had, on
 * the stand-in server. A list is a record of "subscribe_recommendations" (standin/store_account.json)
 * chosen by the "type" parameter and, when given, "bundleId"; its publishers are those of
 * "subscribe_publishers" that it names, paged by start/max, each wrapped as a card.
 */
public final class StoreAccountStandIn {

  private StoreAccountStandIn() {}

  public static StandInServer register(final StandInServer server) {
    server.addEndpoint("/api/v1/publisher/recommendation", request -> {
      String type = request.param("type", "");
      String bundleId = request.param("bundleId", "");
      for (JsonElement element : server.collection("subscribe_recommendations")) {
        JsonObject list = element.getAsJsonObject();
        if (!type.equals(list.get("type").getAsString()) || (!bundleId.isEmpty()
            && !(list.has("bundleId") && bundleId.equals(list.get("bundleId").getAsString())))) {
          continue;
        }
        JsonArray cards = new JsonArray();
        for (JsonElement id : list.getAsJsonArray("publisherIds")) {
          for (JsonElement publisher : server.collection("subscribe_publishers")) {
            if (id.getAsString().equals(publisher.getAsJsonObject().get("id").getAsString())) {
              JsonObject card = new JsonObject();
              card.addProperty("feedItemType", "PUBLISHER");
              card.add("feedItem", publisher);
              cards.add(card);
            }
          }
        }
        int start = Math.min(request.intParam("start", 0), cards.size());
        int end = Math.min(start + request.intParam("max", 20), cards.size());
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
          page.add(cards.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("title", list.get("title"));
        answer.add("description", list.get("description"));
        answer.add("cards", page);
        return answer;
      }
      return StandInServer.Response.json(404,
          Collections.singletonMap("error", "no recommendation list " + type + " " + bundleId));
    });
    return server;
  }
}
