/*
 * Holds free-traffic settings: whether the feature is open, whether Wi-Fi is allowed, and the
 * title and banner texts. Snake-case fields are exposed through camel-case getters, and both flags
 * default to false when unset.
 */
package com.brarofen.p4.app.freetraffic.http.model;

import java.io.Serializable;

public class FreeTrafficConfig implements Serializable {
  private boolean open = false;
  private boolean allow_wifi = false;
  private String title;
  private String banner_title;
  private String banner_detail;
  private String banner_url;

  public String getBannerDetail() {
    return banner_detail;
  }

  public String getBannerTitle() {
    return banner_title;
  }

  public String getBannerUrl() {
    return banner_url;
  }

  public String getTitle() {
    return title;
  }

  public boolean isOpen() {
    return open;
  }

  public boolean isWifiAllowed() {
    return allow_wifi;
  }
}
