/*
 * A ListInfo with an extra badge tag string; all other data is inherited.
 */
package com.brarofen.entities.startpage;

public class SpecialListInfo extends ListInfo {

  private String badgeTag;

  public String getBadgeTag() {
    return badgeTag;
  }

}
