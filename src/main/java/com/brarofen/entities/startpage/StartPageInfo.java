/*
 * Represents one page of start-page or subscription content: its cards, a token for fetching the
 * next page, a session id, an end time kept as a string, and the content type.
 */
package com.brarofen.entities.startpage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StartPageInfo implements Serializable {

  private static final long serialVersionUID = 7110007513844067548L;
  private List<StartCardInfo> cards;
  private String endTime;
  private String nextPageToken;
  private String sessionId;
  private ContentType type;

  public List<StartCardInfo> getCards() {
    return cards;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getNextPageToken() {
    return nextPageToken;
  }

  public String getSessionId() {
    return sessionId;
  }

  public ContentType getType() {
    return type;
  }

  /**
   * The SerializedName values equal the constant names, so the wire strings are exactly
   * "SUBSCRIBE" and "STARTPAGE".
   */
  public enum ContentType {
    @SerializedName("SUBSCRIBE") SUBSCRIBE,
    @SerializedName("STARTPAGE") STARTPAGE,
  }

}
