/*
 * Serializable holder that pairs a list of feed item models with a session id; both fields stay
 * null until their setters are called.
 */
package com.brarofen.p4.app.view.model;

import java.io.Serializable;
import java.util.List;

public class AppFeedCardModel implements Serializable {

  private List<AppFeedItemModel> models;
  private String sessionId;

  public List<AppFeedItemModel> getModels() {
    return models;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setModels(List<AppFeedItemModel> models) {
    this.models = models;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

}
