/*
 * Serializable holder that pairs a text to display with a long time value.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;

public class SubscribeTimeLineEntrance implements Serializable {
  private static final long serialVersionUID = -6589732844281042198L;

  public String displayText;
  public long time;

}
