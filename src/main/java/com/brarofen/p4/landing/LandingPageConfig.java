/*
 * Serializable holder for a channel's landing-page settings, read through getters only; its fields
 * are package-private, so code in this package or deserialization fills them.
 */
package com.brarofen.p4.landing;

import java.io.Serializable;

public class LandingPageConfig implements Serializable {
  String channel;
  String landingPage;
  String firstLaunchLandingPage;
  /**
   * Both flags start false until something assigns them.
   */
  boolean isOnlyFromMainAction = false;
  boolean isShowRegisterDialog = false;

  public String getChannel() {
    return channel;
  }

  public String getFirstLaunchLandingPage() {
    return firstLaunchLandingPage;
  }

  public String getLandingPage() {
    return landingPage;
  }

  public boolean isOnlyFromMainAction() {
    return isOnlyFromMainAction;
  }

  public boolean isShowRegisterDialog() {
    return isShowRegisterDialog;
  }
}
