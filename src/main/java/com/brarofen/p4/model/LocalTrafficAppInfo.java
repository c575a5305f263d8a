package com.brarofen.p4.model;

/**
 * The traffic of an app of this device, with the app's name as the device shows it.
 */
public class LocalTrafficAppInfo extends TrafficAppInfo {
  private String title;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
