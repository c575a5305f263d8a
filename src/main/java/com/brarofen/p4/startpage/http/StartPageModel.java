/*
 * Serializable result of one start page request: the home cards of a page, plus a token for the
 * next page, a session id and an end time, all held as plain fields that callers set and read.
 */
package com.brarofen.p4.startpage.http;

import com.brarofen.p4.startpage.feed.HomeCardModel;

import java.io.Serializable;
import java.util.List;

public class StartPageModel implements Serializable {

  /**
   * This value must stay unchanged so that instances serialized earlier still deserialize.
   */
  private static final long serialVersionUID = 3213562829247230376L;

  private List<HomeCardModel> models;
  /**
   * Kept as given so that it can be sent back when the following page is requested.
   */
  private String nextPageToken;
  private String sessionId;
  private String endTime;

  public String getEndTime() {
    return endTime;
  }

  public List<HomeCardModel> getModels() {
    return models;
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setModels(List<HomeCardModel> models) {
    this.models = models;
  }

  public void setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

}
