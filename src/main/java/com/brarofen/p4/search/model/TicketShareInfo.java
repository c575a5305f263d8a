/*
 * Holds ticket share content exposed through the SummarySaveTask getters; the private fields are
 * set nowhere in this class, and the getters only return them.
 */
package com.brarofen.p4.search.model;

import java.io.Serializable;

public class TicketShareInfo implements SummarySaveTask, Serializable {

  private String title;
  private String image;
  private String url;
  private String richMessage;
  private String message;

  @Override
  public String getImage() {
    return image;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String getRichMessage() {
    return richMessage;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getUrl() {
    return url;
  }
}
