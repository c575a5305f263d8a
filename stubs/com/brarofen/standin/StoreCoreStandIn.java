package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN: the store's push server (a server that commands other machines, not rebuilt) and its
 * online config, on the stand-in server. The offline push fetch of
 * com.brarofen.p4.offline.push.PushManager gets the "pushes" records (standin/store_core.json)
 * whose "time" is later than the request's "since", as the JSON array the push handler parses.
 * The online config of com.brarofen.p4.onlineconfig.OnlineConfig is the first "online_config"
 * record.
 */
public final class StoreCoreStandIn {

  private StoreCoreStandIn() {}

  /** Adds the push and config endpoints to the server; call after StandInServer.start(). */
  public static StandInServer register(final StandInServer server) {
    server.addEndpoint("/api/v1/offline", request -> {
      long since = Long.parseLong(request.param("since", "0"));
      JsonArray pushes = new JsonArray();
      for (JsonElement push : server.collection("pushes")) {
        if (push.getAsJsonObject().get("time").getAsLong() > since) {
          pushes.add(push);
        }
      }
      return pushes;
    });
    server.addEndpoint("/v1/config", request -> {
      JsonArray config = server.collection("online_config");
      return config.size() == 0 ? new JsonObject() : config.get(0);
    });
    return server;
  }
}
