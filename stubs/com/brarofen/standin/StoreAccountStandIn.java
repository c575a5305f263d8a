package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * STAND-IN: the account center's profile, privacy and pay account answers (a member of "accounts"
 * by uid; the nick, telephone or email of the signed-in member changed; the privacy flag of a
 * "user_centers" record set; the coin balance of "pay_accounts" for the session of the "wdj_auth"
 * parameter) and the subscribe
 * server's recommended-publisher lists
 * (com.brarofen.p4.subscribe.http.request.RecommendationPublishersRequest), which can't be had, on
 * the stand-in server. A list is a record of "subscribe_recommendations" (standin/store_account.json)
 * chosen by the "type" parameter and, when given, "bundleId"; its publishers are those of
 * "subscribe_publishers" that it names, as the request's uid sees them, paged by start/max, each
 * wrapped as a card. The subscribe feed (SubscribeFeedRequest) of the "uid" parameter: the cards of
 * "subscribe_feed_cards" whose publisher it subscribes to, then the "subscribe_feed_headers" card
 * recommending the publishers it doesn't (standin/store_account2.json).
 */
public final class StoreAccountStandIn {

  private StoreAccountStandIn() {}

  public static StandInServer register(final StandInServer server) {
    server.addEndpoint("/v1/user/profile", request -> {
      JsonObject answer = new JsonObject();
      for (JsonElement element : server.collection("accounts")) {
        JsonObject account = element.getAsJsonObject();
        if (account.get("uid").getAsString().equals(request.param("uid", ""))) {
          JsonObject member = new JsonObject();
          for (String field : new String[] {"uid", "nick", "avatar", "registerDays"}) {
            if (account.has(field)) {
              member.add(field, account.get(field));
            }
          }
          answer.addProperty("error", 0);
          answer.add("member", member);
          return answer;
        }
      }
      answer.addProperty("error", 1000004);
      answer.addProperty("msg", "No such account");
      return answer;
    });
    for (final String field : new String[] {"nick", "telephone", "email"}) {
      server.addEndpoint("/v4/api/profile/" + field, request -> {
        String uid = AccountStandIn.uidOf(
            AccountStandIn.cookie(request.headers.get("cookie"), "wdj_auth"));
        JsonObject answer = new JsonObject();
        answer.addProperty("error", 1000001);
        for (JsonElement element : server.collection("accounts")) {
          JsonObject account = element.getAsJsonObject();
          if (uid != null && uid.equals(account.get("uid").getAsString())) {
            account.addProperty(field, request.param("value", ""));
            answer.addProperty("error", 0);
            answer.addProperty("msg", "ok");
          }
        }
        return answer;
      });
    }
    server.addEndpoint("/v1/user/privacy", request -> {
      JsonObject answer = new JsonObject();
      answer.addProperty("error", 1000004);
      for (JsonElement element : server.collection("user_centers")) {
        JsonObject center = element.getAsJsonObject();
        if (center.get("uid").getAsString().equals(request.param("uid", ""))) {
          center.addProperty("privacyStatus",
              Boolean.parseBoolean(request.param("privacyStatus", "false")));
          answer.addProperty("error", 0);
        }
      }
      return answer;
    });
    server.addEndpoint("/pay/account/query", request -> {
      String uid = AccountStandIn.uidOf(request.param("wdj_auth", ""));
      JsonObject answer = new JsonObject();
      if (uid == null) {
        answer.addProperty("error", 1000001);
        return StandInServer.Response.json(403, answer);
      }
      answer.addProperty("error", 0);
      answer.addProperty("balance", 0);
      for (JsonElement element : server.collection("pay_accounts")) {
        if (uid.equals(element.getAsJsonObject().get("uid").getAsString())) {
          answer.add("balance", element.getAsJsonObject().get("balance"));
        }
      }
      return answer;
    });
    server.addEndpoint("/api/v1/feed", request -> {
      String uid = request.param("uid", "");
      JsonArray cards = new JsonArray();
      JsonArray children = new JsonArray();
      for (JsonElement element : server.collection("subscribe_publishers")) {
        JsonObject publisher = StoreCleanStandIn.seenBy(element.getAsJsonObject(), uid);
        if (!publisher.get("subscribed").getAsBoolean()) {
          JsonObject content = new JsonObject();
          content.addProperty("type", "PUBLISHER");
          content.add("publisher", publisher);
          JsonObject child = new JsonObject();
          child.add("id", publisher.get("id"));
          child.addProperty("type", "PUBLISHER");
          child.add("title", publisher.get("nick"));
          child.add("content", content);
          children.add(child);
        }
      }
      for (JsonElement card : server.collection("subscribe_feed_cards")) {
        JsonObject publisher = null;
        for (JsonElement element : server.collection("subscribe_publishers")) {
          if (element.getAsJsonObject().get("id").equals(card.getAsJsonObject().get("publisherId"))) {
            publisher = StoreCleanStandIn.seenBy(element.getAsJsonObject(), uid);
          }
        }
        if (publisher != null && publisher.get("subscribed").getAsBoolean()) {
          cards.add(card);
        }
      }
      for (JsonElement header : children.size() == 0 ? new JsonArray()
          : server.collection("subscribe_feed_headers")) {
        JsonObject card = header.getAsJsonObject().deepCopy();
        card.getAsJsonObject("content").add("children", children);
        cards.add(card);
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("total", cards.size());
      answer.add("cards", page(cards, request));
      return answer;
    });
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
              card.add("feedItem", StoreCleanStandIn.seenBy(publisher.getAsJsonObject(),
                  request.param("uid", "")));
              cards.add(card);
            }
          }
        }
        JsonObject answer = new JsonObject();
        answer.add("title", list.get("title"));
        answer.add("description", list.get("description"));
        answer.add("cards", page(cards, request));
        return answer;
      }
      return StandInServer.Response.json(404,
          Collections.singletonMap("error", "no recommendation list " + type + " " + bundleId));
    });
    return server;
  }

  /** The cards from "start", at most "max" (20). */
  private static JsonArray page(JsonArray cards, StandInServer.Request request) {
    int start = Math.min(request.intParam("start", 0), cards.size());
    int end = Math.min(start + request.intParam("max", 20), cards.size());
    JsonArray page = new JsonArray();
    for (int i = start; i < end; i++) {
      page.add(cards.get(i));
    }
    return page;
  }
}
