package com.brarofen.standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the log server (part "logging"): answers the batches that LogSender posts with 200
 * and keeps each request, so that a test can read the batches back. The batches stay as they came:
 * gzip, then AES with the sending program's key (see com.brarofen.base.utils.CipherUtil).
 */
public final class LogEndpoint {

  public static final String PATH = "/muce/data/proxy";

  private static final List<StandInServer.Request> RECEIVED =
      new CopyOnWriteArrayList<StandInServer.Request>();

  private LogEndpoint() {
  }

  static void install(StandInServer server) {
    server.addEndpoint(PATH, request -> {
      RECEIVED.add(request);
      return new StandInServer.Response(200, "text/plain; charset=utf-8", new byte[0]);
    });
  }

  /**
   * Every batch received since the server started, oldest first.
   */
  public static List<StandInServer.Request> received() {
    return RECEIVED;
  }
}
