package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN: the account service's web API (com.brarofen.account.core.AccountCore's requests),
 * which can't be had, on the stand-in server. The members are the records of the "accounts"
 * collection (standin/accounts.json); login checks the password, registration adds a member, and a
 * signed-in client gets a session token in the "wdj_auth" cookie, which the profile request reads
 * back. Answers have the service's shape: {"error": code, "msg": text, "member": {...}}.
 */
public final class AccountStandIn {

  static final int SUCCESS = 0;
  static final int PERMISSION_DENIED = 1000001;
  static final int NO_SUCH_ACCOUNT = 1000004;
  static final int WRONG_PASSWORD = 1000005;
  static final int ACCOUNT_EXISTS = 1000006;

  /** Session token to the uid of its member. */
  private static final Map<String, String> SESSIONS = new ConcurrentHashMap<String, String>();

  private AccountStandIn() {}

  /** Adds the account endpoints to the server; call after StandInServer.start(). */
  public static StandInServer register(final StandInServer server) {
    server.addEndpoint("/v4/api/login", request -> {
      String username = request.param("username", "");
      JsonObject record = find(server, "username", username);
      if (record == null) {
        record = find(server, "telephone", username);
      }
      if (record == null) {
        record = find(server, "email", username);
      }
      if (record == null) {
        return answer(200, NO_SUCH_ACCOUNT, "No such account", null);
      }
      if (!record.get("password").getAsString().equals(request.param("password", ""))) {
        return answer(200, WRONG_PASSWORD, "Wrong password", null);
      }
      return signedIn(server, record);
    });
    server.addEndpoint("/v4/api/register", request -> {
      String username = request.param("username", "");
      if (username.isEmpty()) {
        return answer(200, NO_SUCH_ACCOUNT, "No username", null);
      }
      if (find(server, "username", username) != null
          || find(server, "telephone", username) != null) {
        return answer(200, ACCOUNT_EXISTS, "This number is registered already", null);
      }
      JsonObject record = new JsonObject();
      record.addProperty("uid", String.valueOf(100000 + server.collection("accounts").size()));
      record.addProperty("username", username);
      record.addProperty("password", request.param("password", ""));
      boolean telephone = username.matches("[0-9]{11}");
      if (telephone) {
        record.addProperty("telephone", username);
        record.addProperty("nick", username.substring(0, 3) + "****" + username.substring(7));
        record.addProperty("registerSource", "TELEPHONE");
      } else {
        record.addProperty("email", username);
        record.addProperty("nick", request.param("nick", username));
        record.addProperty("registerSource", "EMAIL");
      }
      server.collection("accounts").add(record);
      return signedIn(server, record);
    });
    server.addEndpoint("/v4/api/profile", request -> {
      String uid = SESSIONS.get(cookie(request.headers.get("cookie"), "wdj_auth"));
      JsonObject record = uid == null ? null : find(server, "uid", uid);
      if (record == null) {
        return answer(403, PERMISSION_DENIED, "Please log in", null);
      }
      return answer(200, SUCCESS, "ok", member(server, record));
    });
    return server;
  }

  /** The uid signed in under a session token, or null. */
  static String uidOf(String token) {
    return token == null ? null : SESSIONS.get(token);
  }

  private static JsonObject find(StandInServer server, String field, String value) {
    for (JsonElement element : server.collection("accounts")) {
      JsonObject record = element.getAsJsonObject();
      if (record.has(field) && record.get(field).getAsString().equals(value)) {
        return record;
      }
    }
    return null;
  }

  /** A member as the service sees it: a subscriber while it subscribes to a publisher. */
  private static JsonObject member(StandInServer server, JsonObject record) {
    JsonObject member = record.deepCopy();
    member.remove("password");
    JsonArray roles = new JsonArray();
    for (JsonElement publisher : server.collection("subscribe_publishers")) {
      if (publisher.getAsJsonObject().getAsJsonArray("subscribers").contains(member.get("uid"))) {
        roles.add("ROLE_SUBSCRIBER");
        break;
      }
    }
    member.add("roles", roles);
    return member;
  }

  private static StandInServer.Response signedIn(StandInServer server, JsonObject record) {
    String token = UUID.randomUUID().toString().replace("-", "");
    SESSIONS.put(token, record.get("uid").getAsString());
    return answer(200, SUCCESS, "ok", member(server, record))
        .header("Set-Cookie", "wdj_auth=" + token + "; Path=/");
  }

  static String cookie(String header, String name) {
    if (header != null) {
      for (String part : header.split(";")) {
        String[] pair = part.trim().split("=", 2);
        if (pair.length == 2 && pair[0].equals(name)) {
          return pair[1];
        }
      }
    }
    return "";
  }

  /** An answer of the service's shape. */
  private static StandInServer.Response answer(int status, int error, String msg,
      JsonObject member) {
    Map<String, Object> body = new LinkedHashMap<String, Object>();
    body.put("error", error);
    body.put("msg", msg);
    if (member != null) {
      body.put("member", member);
    }
    return StandInServer.Response.json(status, body);
  }
}
