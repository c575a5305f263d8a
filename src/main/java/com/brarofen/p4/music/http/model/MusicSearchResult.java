/*
 * Carries one search response: a position (-1 when unset), a session id, the corrected and
 * original query, a total, related queries, and result items kept as raw JsonObject.
 */
package com.brarofen.p4.music.http.model;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class MusicSearchResult implements Serializable {
  private static final long serialVersionUID = 4791882353024133083L;

  public int current = -1;
  public String sessionId;
  public String correctQuery;
  public int total;
  public String query;
  public List<String> relatedQuery;
  public List<JsonObject> result;
}
