package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the network check's API (com.brarofen.p4.netcheck.request: ConfigReqeust, DnsRequest,
 * UploadReportRequest), which can't be had, on the stand-in server. The config names only this
 * machine: the public URL is the stand-in server's echo of the asking device's udid (the text it
 * must answer), the file to download is the server's, of the size its URL asks, and the TCP
 * probes and the ping go to the server's host (127.0.0.1). The dns answer is the address the
 * request came from; each report is kept as it came (reports()).
 */
public final class NetCheckStandIn {

  private static final List<StandInServer.Request> REPORTS =
      new CopyOnWriteArrayList<StandInServer.Request>();

  private NetCheckStandIn() {}

  static void register(final StandInServer server) {
    // The cleaner's online config has the same path: a request that sends its config version
    // ("cv") goes on to the answer registered before this one.
    final StandInServer.Handler earlier = server.endpoint("/api/v1/config");
    server.addEndpoint("/api/v1/config", request -> {
      if (request.params.containsKey("cv")) {
        return earlier == null ? null : earlier.handle(request);
      }
      String udid = request.param("udid", "");
      String host = URI.create(server.baseUrl()).getHost();
      JsonObject config = new JsonObject();
      JsonObject publics = new JsonObject();
      publics.add("urls", list(list(server.baseUrl() + "/netcheck/echo?text="
          + URLEncoder.encode(udid, StandardCharsets.UTF_8), "stand-in", udid)));
      config.add("publics", publics);
      JsonObject testDomain = new JsonObject();
      testDomain.add("domains", list(host));
      config.add("testDomain", testDomain);
      config.add("ping", list(host));
      config.add("download",
          list(list(server.baseUrl() + "/netcheck/file?size=65536", "stand-in")));
      return config;
    });
    server.addEndpoint("/api/v1/dns",
        request -> text(request.remote.getBytes(StandardCharsets.UTF_8)));
    server.addEndpoint("/api/v1/report", request -> {
      if (request.param("content", "").isEmpty()) {
        return StandInServer.Response.json(400, Collections.singletonMap("error", "no content"));
      }
      REPORTS.add(request);
      return Collections.singletonMap("udid", request.param("udid", ""));
    });
    server.addEndpoint("/netcheck/echo",
        request -> text(request.param("text", "").getBytes(StandardCharsets.UTF_8)));
    server.addEndpoint("/netcheck/file", request -> {
      byte[] file = new byte[Math.max(0, Math.min(1 << 20, request.intParam("size", 0)))];
      for (int i = 0; i < file.length; i++) {
        file[i] = (byte) (i * 31 + i / 256);
      }
      return new StandInServer.Response(200, "application/octet-stream", file);
    });
  }

  /** The reports received since the server started, oldest first. */
  public static List<StandInServer.Request> reports() {
    return REPORTS;
  }

  private static JsonArray list(Object... items) {
    JsonArray array = new JsonArray();
    for (Object item : items) {
      if (item instanceof JsonArray) {
        array.add((JsonArray) item);
      } else {
        array.add(String.valueOf(item));
      }
    }
    return array;
  }

  private static StandInServer.Response text(byte[] body) {
    return new StandInServer.Response(200, "text/plain; charset=utf-8", body);
  }
}
