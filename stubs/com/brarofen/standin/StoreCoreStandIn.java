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
 * record. The self-upgrade check (CheckSelfUpgradeManager) gets the newest "store_releases" record
 * of the asking package above the asking version code, with "update" yes, or "update" no. Each
 * release's package address ("path" on http://apk.example/) serves a package file of its
 * "apk_size" that names its "package_name" (AppStandIn's).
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
    for (JsonElement element : server.collection("store_releases")) {
      JsonObject release = element.getAsJsonObject();
      String url = release.get("path").getAsString();
      if (url.startsWith("http://apk.example/")) {
        String path = url.substring("http://apk.example".length());
        byte[] file = AppStandIn.packageFile(release.get("package_name").getAsString(), path,
            release.get("apk_size").getAsInt());
        server.addEndpoint(path, request -> new StandInServer.Response(200,
            "application/vnd.android.package-archive", file));
      }
    }
    server.addEndpoint("/v1/self_upgrade", request -> {
      JsonObject newest = null;
      for (JsonElement element : server.collection("store_releases")) {
        JsonObject release = element.getAsJsonObject();
        int code = release.get("version_code").getAsInt();
        if (release.get("package_name").getAsString().equals(request.param("package_name", ""))
            && code > request.intParam("version_code", 0)
            && (newest == null || code > newest.get("version_code").getAsInt())) {
          newest = release;
        }
      }
      JsonObject answer = newest == null ? new JsonObject() : newest.deepCopy();
      answer.addProperty("update", newest == null ? "no" : "yes");
      return answer;
    });
    return server;
  }
}
