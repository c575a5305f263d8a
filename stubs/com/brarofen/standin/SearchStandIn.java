package com.brarofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * STAND-IN: the store's search web API (com.brarofen.p4.search.http: SearchRequest2,
 * SearchSuggestionRequest, HotQueriesRequest, SessionReportDelegate), which can't be had, on the
 * stand-in server. Searches match the query against the titles and descriptions of the apps in
 * standin/store_search.json ("search_apps"), filtered by vertical and paged by start/count, and
 * on the first page against its uni contents ("search_uni").
 */
public final class SearchStandIn {

  private static final int DEFAULT_COUNT = 20;

  private SearchStandIn() {}

  static void register(final StandInServer server) {
    // One page of results: {query, sessionId, summary{sectionsNum, itemsNum, endIndex}, sections}.
    server.addEndpoint("/api/v2/search", request -> {
      String query = request.param("q", "");
      List<JsonObject> matches = match(server, query, request.param("type", null));
      int start = Math.max(0, request.intParam("start", 0));
      int count = Math.max(0, request.intParam("count", DEFAULT_COUNT));
      JsonArray items = new JsonArray();
      for (int i = start; i < matches.size() && i < start + count; i++) {
        JsonObject app = matches.get(i);
        JsonObject content = new JsonObject();
        content.add("appLiteInfo", app);
        JsonObject item = new JsonObject();
        item.addProperty("id", app.get("packageName").getAsString());
        item.addProperty("type", "APPS");
        item.addProperty("visible", true);
        item.add("content", content);
        items.add(item);
      }
      JsonArray sections = new JsonArray();
      if (items.size() > 0) {
        JsonObject section = new JsonObject();
        section.addProperty("title", "Apps");
        section.addProperty("visible", true);
        section.addProperty("totalCount", matches.size());
        section.add("items", items);
        sections.add(section);
      }
      // Uni results (content that apps provide) come in their own section on the first page.
      JsonArray uniItems = new JsonArray();
      if (start == 0) {
        for (JsonObject uni : matchUni(server, query, request.param("type", null))) {
          JsonObject info = uni.deepCopy();
          info.remove("apps");
          JsonObject content = new JsonObject();
          content.add("uniContentInfo", info);
          JsonObject item = new JsonObject();
          item.addProperty("id", uni.get("id").getAsString());
          item.addProperty("type", "UNI");
          item.addProperty("visible", true);
          item.add("content", content);
          item.add("apps", uni.get("apps"));
          uniItems.add(item);
        }
      }
      if (uniItems.size() > 0) {
        JsonObject section = new JsonObject();
        section.addProperty("title", "Content");
        section.addProperty("visible", true);
        section.addProperty("totalCount", uniItems.size());
        section.add("items", uniItems);
        sections.add(section);
      }
      JsonObject summary = new JsonObject();
      summary.addProperty("sectionsNum", sections.size());
      summary.addProperty("itemsNum", items.size() + uniItems.size());
      summary.addProperty("endIndex", start + items.size());
      JsonObject answer = new JsonObject();
      answer.addProperty("query", query);
      answer.addProperty("sessionId", request.param("searchSession", "session-" + query.hashCode()));
      answer.add("summary", summary);
      answer.add("sections", sections);
      return answer;
    });
    // Completions of what was typed: the titles of matching apps, at most "limit".
    server.addEndpoint("/api/v2/search/suggestion", request -> {
      String query = request.param("q", "");
      int limit = request.intParam("limit", 5);
      JsonArray suggestions = new JsonArray();
      for (JsonObject app : match(server, query, request.param("type", null))) {
        if (suggestions.size() >= limit) {
          break;
        }
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("keyword", app.get("title").getAsString());
        suggestions.add(suggestion);
      }
      JsonObject answer = new JsonObject();
      answer.add("suggestions", suggestions);
      return answer;
    });
    // Hot queries per vertical: of the vertical "type" names (as type or sub-type) when given,
    // each list cut to "count".
    server.addEndpoint("/api/v2/search/hotqueries", request -> {
      String type = request.param("type", null);
      int count = request.intParam("count", DEFAULT_COUNT);
      JsonArray hotQueries = new JsonArray();
      for (JsonElement element : server.collection("search_hot_queries")) {
        JsonObject vertical = element.getAsJsonObject();
        String subType = vertical.has("subType") ? vertical.get("subType").getAsString() : null;
        if (type != null && !"all".equals(type) && !type.equals(subType)
            && !(subType == null && type.equals(vertical.get("type").getAsString()))) {
          continue;
        }
        JsonObject answer = vertical.deepCopy();
        for (String list : new String[] {"dailyHotQueries", "weeklyHotQueries"}) {
          JsonArray cut = new JsonArray();
          if (vertical.has(list)) {
            for (JsonElement query : vertical.getAsJsonArray(list)) {
              if (cut.size() < count) {
                cut.add(query);
              }
            }
          }
          answer.add(list, cut);
        }
        hotQueries.add(answer);
      }
      JsonObject answer = new JsonObject();
      answer.add("hotQueries", hotQueries);
      return answer;
    });
    server.addEndpoint("/api/v2/search/session", request -> new JsonObject());
    // The banners of one place (BannerRequest: "type" names the place, such as VIDEO_TICKET),
    // from the "banners" records whose "place" is that type, paged by start/max.
    server.addEndpoint("/v1/banners", request -> {
      String place = request.param("type", "");
      int start = Math.max(0, request.intParam("start", 0));
      int max = Math.max(0, request.intParam("max", DEFAULT_COUNT));
      JsonArray banners = new JsonArray();
      int index = 0;
      for (JsonElement element : server.collection("banners")) {
        JsonObject banner = element.getAsJsonObject();
        if (!place.equals(banner.get("place").getAsString())) {
          continue;
        }
        if (index >= start && index < start + max) {
          JsonObject copy = banner.deepCopy();
          copy.remove("place");
          banners.add(copy);
        }
        index++;
      }
      JsonObject answer = new JsonObject();
      answer.addProperty("total", index);
      answer.add("banners", banners);
      return answer;
    });
  }

  /** The uni contents ("search_uni") whose title or description holds the query, for a mixed or uni search. */
  private static List<JsonObject> matchUni(StandInServer server, String query, String type) {
    List<JsonObject> matches = new ArrayList<JsonObject>();
    String needle = query.trim().toLowerCase(Locale.ROOT);
    if (needle.isEmpty() || (type != null && !"all".equals(type) && !"uni".equals(type))) {
      return matches;
    }
    for (JsonElement element : server.collection("search_uni")) {
      JsonObject uni = element.getAsJsonObject();
      String text = (uni.get("title").getAsString() + " " + uni.get("description").getAsString())
          .toLowerCase(Locale.ROOT);
      if (text.contains(needle)) {
        matches.add(uni);
      }
    }
    return matches;
  }

  /** The apps whose title or description holds the query (ignoring case), of the given vertical. */
  private static List<JsonObject> match(StandInServer server, String query, String type) {
    List<JsonObject> matches = new ArrayList<JsonObject>();
    String needle = query.trim().toLowerCase(Locale.ROOT);
    if (needle.isEmpty()) {
      return matches;
    }
    for (JsonElement element : server.collection("search_apps")) {
      JsonObject app = element.getAsJsonObject();
      if (type != null && !"all".equals(type) && !"uni".equals(type)
          && !type.equalsIgnoreCase(app.get("appType").getAsString())) {
        continue;
      }
      String text = (app.get("title").getAsString() + " " + app.get("description").getAsString())
          .toLowerCase(Locale.ROOT);
      if (text.contains(needle)) {
        matches.add(app);
      }
    }
    return matches;
  }
}
