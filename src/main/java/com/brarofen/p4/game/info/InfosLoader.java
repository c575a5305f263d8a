package com.brarofen.p4.game.info;

/**
 * Loads the infos of a vertical's sub-tabs; each tag config names a tab the server shows.
 */
public class InfosLoader {

  /**
   * One sub-tab of the ACG vertical as the server gives it: the tab id it matches, and the name,
   * icon and list address that replace the tab's own.
   */
  public static class AcgTagConfig {
    public String tagId;
    public String name;
    public String iconUrl;
    public String contentUrl;
  }
}
