/*
 * Lists the section kinds, pairing each with a name used in logging and the URL-package vertical
 * it maps to. The processor also uses these values to choose an app type for normal sections.
 */
package com.brarofen.p4.section;

import com.brarofen.logv3.model.packages.UrlPackage;

public enum SectionVertical {

  /**
   * 板块对应的频道.
   * <br/>加入新的板块时酌情填写.
   */
  APP("appSection", UrlPackage.Vertical.APP),
  GAME("gameSection", UrlPackage.Vertical.GAME),
  STARTPAGE("startpageSection", UrlPackage.Vertical.STARTPAGE),
  /**
   * ACG and RANKING carry a null vertical, so getLogUrlPackage callers must handle null.
   */
  ACG("acgSection", null),
  RANKING("rankingSection", null)
  ;

  private String logName;
  private UrlPackage.Vertical logUrlPackage;

  private SectionVertical(String logName, UrlPackage.Vertical urlPackage) {
    this.logName = logName;
    this.logUrlPackage = urlPackage;
  }

  public final String getLogName() {
    return logName;
  }

  public final UrlPackage.Vertical getLogUrlPackage() {
    return logUrlPackage;
  }

}
