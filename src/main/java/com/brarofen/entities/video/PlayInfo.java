/*
 * Describes one way to play an episode, as held in VideoEpisodeInfo's playInfo list: an action,
 * URL or URI to open, a target package and version code, a parameter map, extra text and a title.
 * Only the title has a setter. getParams returns the stored map itself.
 */
package com.brarofen.entities.video;

import java.io.Serializable;
import java.util.Map;

public class PlayInfo implements Serializable {

  private static final long serialVersionUID = 2103860933327653049L;

  private String action;
  private int appVersionCode;
  private String extra;
  /**
   * Integer rather than int, so an absent value stays null instead of 0.
   */
  private Integer openType;
  private String packageName;
  private Map<String, String> params;
  private int promotType;
  private String title;
  private String uri;
  private String url;

  public String getAction() {
    return action;
  }

  public int getAppVersionCode() {
    return appVersionCode;
  }

  public String getExtra() {
    return extra;
  }

  public Integer getOpenType() {
    return openType;
  }

  public String getPackageName() {
    return packageName;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public int getPromotType() {
    return promotType;
  }

  public String getTitle() {
    return title;
  }

  public String getUri() {
    return uri;
  }

  public String getUrl() {
    return url;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
