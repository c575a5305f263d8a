package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * STAND-IN: the store's feedback desk web API (a hosted help desk, which can't be had), on the
 * stand-in server, as com.brarofen.p4.feedback.zendesk.ZendeskManager calls it. The categories
 * are the "feedback_categories" records (standin/store_ui.json); a posted ticket is kept in the
 * "feedback_tickets" collection with the next id; a ticket's audits are its opening comment by
 * its requester (author 1) followed by the "feedback_answers" records of that ticket, to which a
 * reply of the requester is added.
 */
public final class FeedbackStandIn {

  static final long REQUESTER = 1;

  private FeedbackStandIn() {}

  /** Adds the feedback endpoints to the server; call after StandInServer.start(). */
  public static StandInServer register(final StandInServer server) {
    server.addEndpoint("/api/v2/ticket_fields/category.json", request -> {
      JsonObject field = new JsonObject();
      field.add("custom_field_options", server.collection("feedback_categories"));
      JsonObject answer = new JsonObject();
      answer.add("ticket_field", field);
      return answer;
    });
    server.addEndpoint("/api/v2/tickets.json", request -> {
      JsonObject ticket = JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8))
          .getAsJsonObject().getAsJsonObject("ticket");
      JsonArray tickets = server.collection("feedback_tickets");
      ticket.addProperty("id", tickets.size() + 1);
      tickets.add(ticket);
      JsonObject detail = new JsonObject();
      detail.addProperty("id", tickets.size());
      JsonObject answer = new JsonObject();
      answer.add("ticket", detail);
      return StandInServer.Response.json(201, answer);
    });
    server.addEndpoint("/api/v2/tickets/reply.json", request -> {
      long id = request.intParam("ticket_id", 0);
      if (id < 1 || id > server.collection("feedback_tickets").size()) {
        return StandInServer.Response.json(404, error("no such ticket"));
      }
      JsonObject reply = new JsonObject();
      reply.addProperty("ticket_id", id);
      reply.addProperty("author_id", REQUESTER);
      reply.addProperty("body", JsonParser.parseString(
          new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject().get("body").getAsString());
      server.collection("feedback_answers").add(reply);
      return StandInServer.Response.json(201, reply);
    });
    server.addEndpoint("/api/v2/tickets/audits.json", request -> {
      long id = request.intParam("ticket_id", 0);
      JsonArray tickets = server.collection("feedback_tickets");
      if (id < 1 || id > tickets.size()) {
        return StandInServer.Response.json(404, error("no such ticket"));
      }
      JsonObject ticket = tickets.get((int) id - 1).getAsJsonObject();
      JsonArray audits = new JsonArray();
      audits.add(audit(id, REQUESTER, ticket.getAsJsonObject("comment").get("body").getAsString()));
      for (JsonElement answer : server.collection("feedback_answers")) {
        JsonObject record = answer.getAsJsonObject();
        if (record.get("ticket_id").getAsLong() == id) {
          audits.add(audit(id, record.get("author_id").getAsLong(),
              record.get("body").getAsString()));
        }
      }
      JsonObject bundle = new JsonObject();
      bundle.add("audits", audits);
      bundle.addProperty("isClosed", false);
      return bundle;
    });
    return server;
  }

  static JsonObject audit(long ticketId, long authorId, String body) {
    JsonObject event = new JsonObject();
    event.addProperty("author_id", authorId);
    event.addProperty("body", body);
    JsonArray events = new JsonArray();
    events.add(event);
    JsonObject audit = new JsonObject();
    audit.addProperty("ticket_id", ticketId);
    audit.addProperty("author_id", authorId);
    audit.add("events", events);
    return audit;
  }

  static JsonObject error(String message) {
    JsonObject error = new JsonObject();
    error.addProperty("error", message);
    return error;
  }
}
