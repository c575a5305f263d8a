/*
 * Settings for the subscribe notification: text, an on switch, conditions on login, subscription,
 * hour window and page stay, a frequency given as repeat and interval, and an action. isValid
 * checks the numeric ranges before the watcher relies on them.
 */
package com.brarofen.p4.subscribe.notification;

import com.brarofen.p4.subscribe.http.model.SubscribeAction;

import java.io.Serializable;

public class SubscribeNotificationConfig implements Serializable {

  private static final long serialVersionUID = 8563339710461256941L;

  public static class Condition implements Serializable {
    private static final long serialVersionUID = 2970868981867558564L;
    public boolean logined;
    public boolean subscribed;
    public int startHour;
    public int endHour;
    public int stayInPage;
  }

  public static class Frequency implements Serializable {
    private static final long serialVersionUID = 8811868558812972000L;
    public int repeat;
    public int intervalHour;
  }

  public String title;
  public String description;

  public boolean turnedOn;
  public Condition condition;
  public Frequency frequency;
  public SubscribeAction action;

  /**
   * Both nested objects are required, stayInPage must lie in 0..60, startHour must be at least 0,
   * endHour at most 23, and interval and repeat must be non-negative; for example stayInPage 60
   * passes and 61 fails.
   */
  public boolean isValid() {
    return condition != null && frequency != null && condition.stayInPage >=0 && condition
        .stayInPage <= 60 && condition.endHour<=23 && condition.startHour >=0 && frequency.intervalHour >= 0 && frequency.repeat >= 0;
  }

}
