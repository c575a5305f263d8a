package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;

/**
 * STAND-IN: the community server's groups, as the user sees them
 * (com.brarofen.p4.community.http.request.GroupRequest, GroupActionRequest, UserStatRequest and
 * http.source.GroupListSource), which can't be had, on the stand-in server. Groups are the records
 * of "community_groups" (standin/store_community.json and others), each with the uids of its
 * "members" and of its "voters"; joining and voting add the user's uid there, so they last for the
 * server's life, and a user is counted once. Campaigns are a plain list route of that file.
 */
public final class CommunityStandIn {

  private CommunityStandIn() {}

  public static StandInServer register(final StandInServer server) {
    server.addEndpoint("/v1/community/group/info", request -> {
      JsonObject group = find(server, request.param("groupId", ""));
      return group == null ? notFound(request) : forUser(group, request.param("uid", ""));
    });
    server.addEndpoint("/v1/community/group/join", request -> act(server, request, false));
    server.addEndpoint("/v1/community/group/ballot", request -> act(server, request, true));
    server.addEndpoint("/v1/community/groups", request -> {
      String uid = request.param("uid", "");
      boolean joined = "joined".equals(request.param("scope", ""));
      String subjectType = request.param("subjectType", "");
      JsonArray groups = new JsonArray();
      for (JsonElement element : server.collection("community_groups")) {
        JsonObject group = element.getAsJsonObject();
        if ((!joined || has(group, "members", uid))
            && (subjectType.isEmpty() || subjectType.equals(text(group, "subjectType")))) {
          groups.add(forUser(group, uid));
        }
      }
      int start = Math.min(request.intParam("start", 0), groups.size());
      int end = Math.min(start + request.intParam("max", 20), groups.size());
      JsonArray page = new JsonArray();
      for (int i = start; i < end; i++) {
        page.add(groups.get(i));
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("total", groups.size());
      answer.addProperty("start", start);
      answer.add("items", page);
      return answer;
    });
    server.addEndpoint("/v1/community/user/stat", request -> {
      String uid = request.param("uid", "");
      int groups = 0;
      for (JsonElement group : server.collection("community_groups")) {
        groups += has(group.getAsJsonObject(), "members", uid) ? 1 : 0;
      }
      int topics = 0;
      for (JsonElement topic : server.collection("community_topics")) {
        topics += !uid.isEmpty() && uid.equals(text(topic.getAsJsonObject(), "uid")) ? 1 : 0;
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("groupCount", groups);
      answer.addProperty("topicCount", topics);
      return answer;
    });
    return server;
  }

  /** Joins a group, or votes in its ballot, as the signed-in user of the posted uid. */
  private static Object act(StandInServer server, StandInServer.Request request, boolean ballot) {
    String uid = request.param("uid", "");
    if (!"POST".equals(request.method) || uid.isEmpty() || request.param("auth", "").isEmpty()) {
      return StandInServer.Response.json(403, Collections.singletonMap("error", "sign in to do that"));
    }
    JsonObject group = find(server, request.param("groupId", ""));
    if (group == null) {
      return notFound(request);
    }
    synchronized (group) {
      if (ballot && !(group.has("balloting") && group.get("balloting").getAsBoolean())) {
        return StandInServer.Response.json(409, Collections.singletonMap("error", "no ballot now"));
      }
      String list = ballot ? "voters" : "members";
      if (!has(group, list, uid)) {
        if (!group.has(list)) {
          group.add(list, new JsonArray());
        }
        group.getAsJsonArray(list).add(uid);
        if (ballot) {
          int count = group.has("ballotCount") ? group.get("ballotCount").getAsInt() : 0;
          group.addProperty("ballotCount", count + 1);
        }
      }
      return forUser(group, uid);
    }
  }

  private static JsonObject find(StandInServer server, String id) {
    for (JsonElement element : server.collection("community_groups")) {
      if (id.equals(text(element.getAsJsonObject(), "id"))) {
        return element.getAsJsonObject();
      }
    }
    return null;
  }

  /** The group as the given user sees it: their role in it and whether they have voted. */
  private static JsonObject forUser(JsonObject group, String uid) {
    JsonObject copy = group.deepCopy();
    if (!uid.isEmpty() && uid.equals(text(group, "ownerUid"))) {
      copy.addProperty("curUserRole", "GROUP_OWNER");
    } else if (has(group, "members", uid)) {
      copy.addProperty("curUserRole", "GROUP_MEMBER");
    }
    copy.addProperty("curUserBalloted", has(group, "voters", uid));
    return copy;
  }

  private static boolean has(JsonObject group, String list, String uid) {
    return !uid.isEmpty() && group.has(list) && group.getAsJsonArray(list).contains(new JsonPrimitive(uid));
  }

  private static String text(JsonObject record, String field) {
    return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
  }

  private static StandInServer.Response notFound(StandInServer.Request request) {
    return StandInServer.Response.json(404,
        Collections.singletonMap("error", "no group " + request.param("groupId", "")));
  }
}
