package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN: the Umeng feedback server (com.umeng.fb.ConversationActivity's, which can't be had),
 * on the stand-in server. Each device ("uid") has one thread: a posted "content" joins the
 * "umeng_feedback" collection, and every answer is the asking device's thread, oldest first.
 */
public final class UmengFeedbackStandIn {

  private UmengFeedbackStandIn() {}

  static void register(final StandInServer server) {
    server.addEndpoint("/feedback/conversation", request -> {
      String uid = request.param("uid", "");
      if (uid.isEmpty()) {
        return null;
      }
      JsonArray kept = server.collection("umeng_feedback");
      String content = request.param("content", "");
      synchronized (server) {
        if (!content.isEmpty()) {
          JsonObject message = new JsonObject();
          message.addProperty("uid", uid);
          message.addProperty("content", content);
          message.addProperty("time", System.currentTimeMillis());
          kept.add(message);
        }
        JsonArray thread = new JsonArray();
        for (JsonElement message : kept) {
          if (uid.equals(message.getAsJsonObject().get("uid").getAsString())) {
            thread.add(message);
          }
        }
        return thread;
      }
    });
  }
}
