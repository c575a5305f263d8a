package com.brarofen.p4.log;

/**
 * Built-in event constants.
 */
public enum LogEvent {

  /** Click event. */
  CLICK("click"),

  /** Card show event. */
  CARD_SHOW("card.show"),

  /** Page show event. */
  PAGE_SHOW("page.show"),

  /** Application start event. */
  APP_START("application.start"),

  /** Application active event. */
  APP_ACTIVE("application.active"),

  /** Vertical start event. */
  VERTICAL_START("vertical.start"),

  /** Notification show event. */
  NOTIFICATION_SHOW("notification.show"),

  /** Notification ignore event. */
  NOTIFICATION_IGNORE("notification.ignore"),

  /** Notification click event. */
  NOTIFICATION_CLICK("notification.click"),

  /** Consumption event. */
  CONSUMPTION("consumption");

  /** Event name string. */
  private final String event;

  /** Constructor, using event name string as param. */
  private LogEvent(String event) {
    // The string is the value written to logs, so changing it splits reporting between old and new
    // names.
    this.event = event;
  }

  /** Get event name string from event constant. */
  public final String getEvent() {
    // Returns the wire name, not name(), which differs in case and punctuation.
    return this.event;
  }
}
